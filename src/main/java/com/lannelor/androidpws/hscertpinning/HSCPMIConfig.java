/*
 * Feeds the certificate-pinning library's HSCPConfig hooks from app state: flags come from
 * HSProjectSettings, per-host basic-auth credentials from HSAuthHelper, and the first pinned hash
 * list from MIAppManager's app-control data.
 */
package com.lannelor.androidpws.hscertpinning;

import com.lannelor.androidpws.Helper.HSAuthHelper;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.data.model.HSProjectSettings;
import com.lannelor.hscertpinninglib.HSCPConfig;

public class HSCPMIConfig extends HSCPConfig {

    @Override
    public boolean isValidateHTTPS() {
        // HTTPS validation is on only when neither the UAT nor the LIVETEST flag is set.
        return !isUAT() && !isLIVETEST();
    }

    @Override
    public boolean isPerformCertPinning() {
        return HSProjectSettings.isEnableCertPinning();
    }

    @Override
    public boolean isUAT() {
        return HSProjectSettings.isUat();
    }

    @Override
    public boolean isLIVETEST() {
        return HSProjectSettings.isLivetest();
    }


    @Override
    public String UATUser(String host) {
        return HSAuthHelper.getUsername(host);
    }

    @Override
    public String UATPass(String host) {
        return HSAuthHelper.getPassword(host);
    }

    public String[] getCertHashFromAppControl(){
        // Starts empty so callers get an empty array, not null, while app-control data or its hash
        // block is absent.
        String[] hashList = new String[]{};
        if(MIAppManager.getInstance().getAppControlData() != null && MIAppManager.getInstance().getAppControlData().getHash() != null){
            hashList = MIAppManager.getInstance().getAppControlData().getHash().getCertHash();
        }
        return hashList;
    }

    @Override
    public String[] localCertHash(int i) {
        // Slot 0 comes from app control; every other index falls back to the superclass.
        if (i == 0) {
            return getCertHashFromAppControl();
        }
        return super.localCertHash(i);
    }
}
