// Stand-in for the UMeng share SDK's UMMin (com.umeng.socialize), written from the app's calls: no share service here.
package com.umeng.socialize.media;

/** A mini-program card: a page of the mini program, with its web URL for clients without it. */
public class UMMin extends UMWeb {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
