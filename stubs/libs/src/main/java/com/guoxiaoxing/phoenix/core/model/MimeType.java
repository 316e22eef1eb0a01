// Stand-in for Phoenix's MimeType (com.guoxiaoxing.phoenix.core.model), written from the app's calls.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {

    public static int ofImage() {
        return 1;
    }
}
