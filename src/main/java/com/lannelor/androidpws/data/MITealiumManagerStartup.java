/*
 * Builds two static int tables, filled once when the class is initialized, that turn enum
 * constants into small case numbers: one for MITealium.TrackingPageType and one for
 * BuildEnvironment. Each table is indexed by a constant's ordinal() and holds a number from 1
 * upward, so a switch can branch on table[value.ordinal()] and its cases stay fixed even if the
 * enum's declaration order changes. A slot that is never assigned keeps Java's default 0, which
 * matches no numbered case and so reaches the switch's default branch. Each assignment has its own
 * try block, so a constant absent at run time skips only its own entry.
 * RuntimeGuard.startDefault() is called before either table is built.
 */
package com.lannelor.androidpws.data;

import com.lannelor.androidpws.common.enums.BuildEnvironment;

// Ordinal lookup tables for the switch statements in MITealiumManager
class MITealiumManagerStartup {
    /**
     * One slot per TrackingPageType constant, holding the case number 1 to 78 given below or 0 if
     * unassigned. The numbers follow the order of the assignments in this initializer, not the
     * enum's declaration order. For example, if SettingsEulaPage were declared fourth (ordinal 3),
     * slot 3 would hold 1 and a lookup for that constant would select case 1.
     */
    static final int[] $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType;
    /**
     * Holds 1, 2 and 3 for UAT, DEV and PRODUCTION at their ordinals; any other BuildEnvironment
     * constant maps to 0, the no-case value.
     */
    static final int[] $SwitchMap$com$lannelor$androidpws$common$enums$BuildEnvironment;

    static {
    // Runs before either table is created. If the call throws an unchecked exception, class
    // initialization fails with ExceptionInInitializerError, neither table is set, and later uses
    // of this class fail with NoClassDefFoundError instead of returning lookups.
    app.guard.RuntimeGuard.startDefault();
        // Sizing from values().length gives every ordinal a slot, so a lookup for a constant not
        // named below returns 0 rather than throwing ArrayIndexOutOfBoundsException.
        $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType = new int[MITealium.TrackingPageType.values().length];
        // NoSuchFieldError is raised when the enum class loaded at run time lacks the named
        // constant. Catching it leaves that slot at 0 and lets the remaining assignments run, so
        // one missing constant does not block initialization. The empty catch is intended;
        // rethrowing would stop the whole class from loading.
        try {
            // Case 1. The number is the contract with the switch that reads this table;
            // renumbering an entry here without matching the case labels there would send that
            // page to another branch.
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.SettingsEulaPage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Numbers 2 to 5 go to four constants whose names begin with FCTTExchangeRates; the clicks
        // on its buy and sell buttons come much later, as 63 and 64.
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FCTTExchangeRatesDetailChartPage.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FCTTExchangeRatesEditInCodePage.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FCTTExchangeRatesEditInCurrencyPage.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FCTTExchangeRatesHomePage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FreeRealTimeBasicQuoteQuoteDetailPage.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FreeRealTimeBasicQuoteClickNewsBtn.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FreeRealTimeBasicQuoteNewsDetailPage.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FreeRealTimeBasicQuoteNewsListPage.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FreeRealTimeBasicQuoteClickQuoteDetailsBtn.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundDetailFactsheetAndOfferingDocumentPage.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundDetailHistoricalPriceAndDividendPage.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundDetailOverviewPage.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundDetailPerformanceHistoryPage.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundOverviewHomePage.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundSearchHomePage.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundSearchResultHomePage.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundWatchListHomePage.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FX2RatesForTradingClickBanner.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FX2RatesForTradingHomePage.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.SelectedFundsHomePage.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // Case 22 for Home. The constants HomeClickVideo and HomeClickBanner are separate entries
        // (69 and 71), so a page view and a click on that page can never land in the same case.
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.Home.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundHotOfferHomePage.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.IndexConstituentsHomePage.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.IndexFundsHomePage.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.InvestmentVideosClickForeignExchangeBtn.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.InvestmentVideosHomePage.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.InvestmentVideosClickInvestmentFundsBtn.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.InvestmentVideosClickMarketOutlookBtn.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.InvestmentVideosClickSecuritiesBtn.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.IPOStocksClickCurrentIPOBtn.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.IPOStocksHomePage.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.IPOStocksClickIPONewsBtn.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.IPOStocksClickListedIPOPerformanceBtn.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        // Assignments run in sequence with no dependency between them, so their order only sets
        // which number each constant gets; moving a line changes nothing as long as its number
        // moves with it.
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.IndexesHomePage.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesDetailPage.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesFundsPage.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesFXPage.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesPdfPage.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesSecuritiesPage.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MXIDailyHighestIRHomePage.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.NewFundsExpressHomePage.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.SettingsPrivacyPage.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.SettingsSecurityPage.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.StockWatchListHomePage.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.TodayFocusHomePage.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.Top10BestSellingFundsHomePage.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.Top10StockHomePage.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.Top10WarrantsHomePage.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.TopBottomPerformedSectorsClickBottomPerformedBtn.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.TopBottomPerformedSectorsHomePage.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.TopBottomPerformedSectorsClickTopPerformedBtn.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.SettingsPushNotificationHelpPage.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        // Numbers 54 to 59 cover the six constants named with the RASP prefix, placed together so
        // one range of cases can handle them.
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.RASPRootWarningPage.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.RASPDebuggerPage.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.RASPEmulatorPage.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.RASPRepackagingPage.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.RASPNativeCodeHooksPage.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.RASPHookingFrameworksPage.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesClickFundsBtn.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesClickFXBtn.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MarketCommentariesClickSecuritiesBtn.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        // From here the entries are button clicks (63 to 68), numbered after the page entries; new
        // constants are appended with the next unused number instead of being inserted, so no
        // existing case number shifts.
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FCTTExchangeRatesClickBuyBtn.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FCTTExchangeRatesClickSellBtn.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FX2RatesForTradingClickTradeNowBtn.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.MXIDailyHighestIRClickTradeNowBtn.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundDetailClickSubscribeBtn.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FreeRealTimeBasicQuoteClickTradeNowBtn.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        // Numbers 69 and 70 separate the same video-click action by the page it came from.
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.HomeClickVideo.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.InvestmentVideosClickVideo.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        // Banner clicks run from 71 to 78, but FundHotOfferClickBanner3 and
        // FundHotOfferClickBanner4 (77, 78) come after StockWatchListClickBanner and
        // FreeRealTimeBasicQuoteClickBanner, so the numbers do not follow banner order.
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.HomeClickBanner.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundOverviewClickBanner.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundHotOfferClickBanner1.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundHotOfferClickBanner2.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.StockWatchListClickBanner.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FreeRealTimeBasicQuoteClickBanner.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundHotOfferClickBanner3.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            // Last TrackingPageType entry; every number from 1 to 78 appears once, so no two
            // constants share a case. A constant added to the enum without a line here keeps 0.
            $SwitchMap$com$lannelor$androidpws$data$MITealium$TrackingPageType[MITealium.TrackingPageType.FundHotOfferClickBanner4.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        // Built only after the first table is complete, and independent of it; the same
        // values().length sizing means a BuildEnvironment constant outside the three below reads
        // 0.
        $SwitchMap$com$lannelor$androidpws$common$enums$BuildEnvironment = new int[BuildEnvironment.values().length];
        try {
            // Case 1 for UAT. Like the page entries, each try block isolates one constant, so
            // losing UAT at run time would still leave DEV and PRODUCTION mapped.
            $SwitchMap$com$lannelor$androidpws$common$enums$BuildEnvironment[BuildEnvironment.UAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Case 2 for DEV; the order UAT, DEV, PRODUCTION here fixes the case numbers, not the
            // enum's declaration order.
            $SwitchMap$com$lannelor$androidpws$common$enums$BuildEnvironment[BuildEnvironment.DEV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Case 3 for PRODUCTION, the last assignment; once the initializer returns, the tables
            // are only read.
            $SwitchMap$com$lannelor$androidpws$common$enums$BuildEnvironment[BuildEnvironment.PRODUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
