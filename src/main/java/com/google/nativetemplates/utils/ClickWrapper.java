/*
 * Relays ad clicks to a replaceable listener; clicks that arrive before one is set are dropped.
 */
package com.google.nativetemplates.utils;

public class ClickWrapper implements Notifier {
    private Notifier notifier;

    public void setOnClickListener(Notifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void invoke() {
        if (notifier != null) notifier.invoke();
    }
}
