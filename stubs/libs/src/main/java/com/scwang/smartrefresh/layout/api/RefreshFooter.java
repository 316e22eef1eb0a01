/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's calls: the 1.x names
 * hand on to the served SmartRefreshLayout 2.0.5 (com.scwang.smart.refresh.*). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
