/*
 * Keeps four independent flags for whether the home, securities, FX and funds tutorials have been
 * shown. Each starts false and changes only through its setter. Nothing in this class saves them.
 */
package com.lannelor.androidpws.data.model.app;

public class MITutorialSetting {

    /**
     * The fields start with "is", so each getter carries the field's name and each setter drops
     * the prefix, as in setHomeTutorialShown.
     */
    private boolean isHomeTutorialShown;

    private boolean isSecuritiesTutorialShown;

    private boolean isFXTutorialShown;

    private boolean isFundsTutorialShown;

    
    public boolean isHomeTutorialShown() {
        return isHomeTutorialShown;
    }

    
    public void setHomeTutorialShown(boolean isHomeTutorialShown) {
        this.isHomeTutorialShown = isHomeTutorialShown;
    }

    
    public boolean isSecuritiesTutorialShown() {
        return isSecuritiesTutorialShown;
    }

    
    public void setSecuritiesTutorialShown(boolean isSecuritiesTutorialShown) {
        this.isSecuritiesTutorialShown = isSecuritiesTutorialShown;
    }

    
    public boolean isFXTutorialShown() {
        return isFXTutorialShown;
    }

    
    public void setFXTutorialShown(boolean isFXTutorialShown) {
        this.isFXTutorialShown = isFXTutorialShown;
    }

    
    public boolean isFundsTutorialShown() {
        return isFundsTutorialShown;
    }

    
    public void setFundsTutorialShown(boolean isFundsTutorialShown) {
        this.isFundsTutorialShown = isFundsTutorialShown;
    }
}
