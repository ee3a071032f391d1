package com.google.appinventor.components.runtime;

/** Replacement for the App Inventor runtime's Component: what the screen and its components are. */
public interface Component {
}
