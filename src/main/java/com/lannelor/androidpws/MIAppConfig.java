/*
 * Static configuration for the production build: service URLs, logging and push flags, and the
 * build environment. The RDP and Tealium values are mutable statics, and MIApplication.onCreate
 * passes the RDP pair to AndroidCSA.start.
 */
package com.lannelor.androidpws;

import com.lannelor.androidpws.common.enums.BuildEnvironment;

import guard.GuardStarter;

public class MIAppConfig {
    public static final BuildEnvironment ENVIRONMENT;

    /**
     * Read once in MIApplication.onCreate, so a later change does not reach the running CSA
     * session.
     */
    public static String RDP_CSA_NAME = "YOUR_CSA_NAME";
    public static String RDP_COLLECTION_URL = "https://rdp.bank.example/";
    public static String TEALIUM_DOMAIN = "https://www.bank.example/";


    public static final String PDF_BASE_URL ="https://www.bank.example/cms/";
    public static final String BANNER_DOMAIN ="https://www.bank.example/";
    public static final String STATIC_HTML_DOMAIN ="https://www.bank.example/";
    public static final String DISCLAIMER_DOMAIN ="https://www.bank.example/";


    public static final String API_DOMAIN = "https://api.bank.example/";
    public static final String API_APP_CONTROL_DOMAIN = "https://www.bank.example/ts/miapp/";

    public static final String API_PROXY = "prod";
    public static final boolean SHOW_LOG = false;

    static {
        GuardStarter.startDefault();
        // Assigned after GuardStarter runs, setting this blank final once at class initialization.
        ENVIRONMENT = BuildEnvironment.PRODUCTION;
    }

    public static final String EBA_PDF_BASE_URL = "https://documents.bank.example/";
    public static final boolean FCM_PN_ENABLE = true;
}
