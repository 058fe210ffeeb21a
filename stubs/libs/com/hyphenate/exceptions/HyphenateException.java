// Stand-in for the IM SDK (no registry serves it): the checked error of the in-memory client.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
