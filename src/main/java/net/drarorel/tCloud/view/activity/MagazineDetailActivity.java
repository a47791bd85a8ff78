/*
 * Opens a Cordova web view on its configured start page. super.onCreate must run first because it
 * reads the config that sets launchUrl.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * 稿件详情
 * <p>
 * Hosts the manuscript detail web page. The page calls the Cordova plugins registered in
 * res/xml/config.xml: AppIntent (loads the detail through MagazineDetailActivityPresenter and
 * opens the native screens) and BackNavi (closes this screen). Extras read by the plugins:
 * MAG_ID (paper id), paperTitle, from and fromC.
 */
public class MagazineDetailActivity extends CordovaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
