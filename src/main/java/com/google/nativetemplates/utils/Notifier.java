package com.google.nativetemplates.utils;

/**
 * Single no-argument callback used for clicks and destroy events.
 */
public interface Notifier {
    /**
     * this method is used to notify something
     */
    void invoke();
}
