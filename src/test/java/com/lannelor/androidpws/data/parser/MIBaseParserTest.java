/*
 * Feeds each JSON parser a small response written with single quotes, which MIXMLParserTest.json
 * converts, and checks a field or two of the model it returns. Some tests also cover missing or
 * malformed input. parse returns a plain object that each test casts to the model type. Wrapper
 * keys that come from hidden strings are written as "s" plus a number.
 */
package com.lannelor.androidpws.data.parser;

import static com.lannelor.androidpws.data.parser.MIXMLParserTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lannelor.androidpws.data.model.commentary.fund.MIFundCommentaryData;
import com.lannelor.androidpws.data.model.commentary.fund.MIFundCommentaryItem;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPOData;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPODetailData;
import com.lannelor.androidpws.data.model.fund.MIFundListData;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.lannelor.androidpws.data.model.fund.MITopBottomSectorData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailInfoData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailsCategory;
import com.lannelor.androidpws.data.model.fund.detail.MIFundHistoricalDividendData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundHistoricalPriceData;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterData;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRatesData;
import com.lannelor.androidpws.data.model.fx.MIFXRMTRatesData;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXIBotTableData;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXITopTableData;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideoData;

import app.guard.GuardInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JSON parsers (IPO, FX, fund, video), each on a small response of its own format.
 */
@RunWith(RobolectricTestRunner.class)
public class MIBaseParserTest {

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
    }

    @Test
    public void ipoParsersReadCurrentIPOs() {
        // The status key s8915 says "ok", and the IPO array sits under s8917. "{}" still yields an
        // MICurrentIPOData, only with a null item list.
        MICurrentIPOData list = (MICurrentIPOData) new MICurrentIPODataParser().parse(json(
                "{'s8915':'ok','s8917':{'IPO':[{'StockCode':'01234','IPO_start_date':'2024-01-02'}]}}"));
        assertEquals("01234", list.getItemList().get(0).getStockCode());
        assertNull(((MICurrentIPOData) new MICurrentIPODataParser().parse("{}")).getItemList());

        // The detail sits two hidden levels deep, and the close date and yellow close time are
        // read straight from their fields.
        MICurrentIPODetailData detail = (MICurrentIPODetailData) new MIIPODetailParser().parse(json(
                "{'s17933':{'s17934':{'StockCode':'01234','IPO_close_date':'2024-01-09','Online_yellow':'Y',"
                        + "'Yellow_close_time':'12:00'}}}"));
        assertEquals("2024-01-09", detail.getIpoCloseDate());
        assertEquals("12:00", detail.getYellowCloseTime());
    }

    @Test
    public void fxParsersReadRates() {
        // The response is a top-level array. The JPY entry has only a code but still counts,
        // giving two currencies. Text that is not JSON gives a null result, not an empty object.
        MIFXExchangeRatesData rates = (MIFXExchangeRatesData) new MIFXExchangeRatesParser().parse(json(
                "[{'ccy_code':'USD','ty_buy_rate':'7.80'},{'ccy_code':'JPY'}]"));
        assertEquals(2, rates.getCurrencies().size());
        assertEquals("USD", rates.getCurrencies().get(0).getCode());
        assertNull(new MIFXExchangeRatesParser().parse("not a list"));

        // The Rate array sits two hidden levels deep, and its single entry's MajorCcy becomes
        // getMajorCcy.
        MIFXRMTRatesData metal = (MIFXRMTRatesData) new MIFXRatesPreciousMetalParser().parse(json(
                "{'s16862':{'s16863':{'Rate':[{'MajorCcy':'XAU','MinorCcy':'USD'}],'DateTime':'2024-01-02 10:00'}}}"));
        assertEquals("XAU", metal.getRateList().get(0).getMajorCcy());

        // Each section is an object holding a field of the same or a similar name. tenor_day is
        // given as the number 7 and read back as an int.
        MIFXMXITopTableData top = (MIFXMXITopTableData) new MIFXMXITopTableParser().parse(json(
                "{'s2959':{'lastupdate':{'lastupdate':'2024-01-02 10:00'},'interestrate':{'interestrate':'3.50'},"
                        + "'tenor':{'tenor_day':7}}}"));
        assertEquals("3.50", top.getInterestRate().getInterestRate());
        assertEquals("2024-01-02 10:00", top.getLastUpdate().getLastUpdate());
        assertEquals(7, top.getTenor().getTenorDay());

        // The key 'lable' is spelled to match the model's getLable. The rate list sits under
        // rate_group.rate.
        MIFXMXIBotTableData bottom = (MIFXMXIBotTableData) new MIFXMXIBotTableParser().parse(json(
                "{'s14735':{'lastupdate':{'lastupdate':'2024-01-03'},'rate_group':{'rate':[{'lable':'1 week'}]}}}"));
        assertEquals("1 week", bottom.getRateGroup().getRate().get(0).getLable());
        assertEquals("2024-01-03", bottom.getLastUpdate().getLastUpdate());
    }

    @Test
    public void fundCommentaryParserFilesDocumentsAndFillsAMissingList() {
        // 'Doucments' is spelled as the parser reads it. Doc_name comes back as the item's English
        // file name.
        MIFundCommentaryData data = (MIFundCommentaryData) new MIFundCommentaryParser().parse(json(
                "{'Doucments':{'Doc_type':'monthly','Document':[{'Description':'Asia funds','Doc_name':'asia.pdf'}]},"
                        + "'Doc_Link':{'pdf_link':'https://www.bank.example/pdf/'}}"));
        assertEquals("monthly", data.getItemList().getDocType());
        assertEquals("asia.pdf", data.getItems().get(0).getFileEN());
        // A category id set on the document list after parsing shows up on its item, so the item's
        // id follows the list rather than being fixed at parse time.
        data.getItemList().setDocumentCatID("c2");
        assertEquals("c2", ((MIFundCommentaryItem) data.getItems().get(0)).getCatId());

        // A Doucments object with no Document entry gives an empty item list, not a null one.
        MIFundCommentaryData empty = (MIFundCommentaryData) new MIFundCommentaryParser().parse(json(
                "{'Doucments':{'Doc_type':'monthly'}}"));
        assertTrue(empty.getItems().isEmpty());
    }

    @Test
    public void fundDetailParsersReadEverySection() {
        // All five sections sit under one hidden key. gettBreakdownValue is the getter name as
        // declared, and a one-element MSRating array gives a list of size 1.
        MIFundDetailInfoData detail = (MIFundDetailInfoData) new MIFundDetailsDataParser().parse(json(
                "{'s19421':{'AssetAllocation':[{'Type':'Stock','BreakdownValue':'61.5'}],"
                        + "'Fees':[{'Type':'Initial','Fee':'5','FeeUnit':'%'}],"
                        + "'FundManager':[{'GivenName':'Ann','FamilyName':'Lee','StartDate':'2020-03-01'}],"
                        + "'PerformanceFee':{'ManagementFee':'1.5','PerformanceFee':'10','IncentiveFee':'0'},"
                        + "'MSRating':[{'Rating':4}]}}"));
        assertEquals("61.5", detail.getAssetAllocationList().get(0).gettBreakdownValue());
        assertEquals("%", detail.getFees().get(0).getFeeUnit());
        assertEquals("Lee", detail.getFundManagerList().get(0).getFamilyName());
        assertEquals("1.5", detail.getPerformanceFee().getManagementFee());
        assertEquals(1, detail.getMsRating().size());

        // A single hidden wrapper holds the fund_code field directly.
        MIFundDetailsCategory category = (MIFundDetailsCategory) new MIFundDetailsCategoryParser().parse(json(
                "{'s5244':{'fund_code':'F001'}}"));
        assertEquals("F001", category.getFund_code());

        // The dividend and price parsers each read an array under their own hidden wrapper.
        MIFundHistoricalDividendData dividends = (MIFundHistoricalDividendData) new MIFundHistoricalDividendParser()
                .parse(json("{'s9290':{'Dividend':[{'ReinvestDate':'2023-12-29','TotalDistribution':'0.12'}]}}"));
        assertEquals("0.12", dividends.getDividendList().get(0).getTotalDistribution());

        MIFundHistoricalPriceData prices = (MIFundHistoricalPriceData) new MIFundHistoricalPriceParser()
                .parse(json("{'s15401':{'Price':[{'BidPrice':'10.2','EffectiveDate':'2024-01-02'}]}}"));
        assertEquals("10.2", prices.getPriceList().get(0).getBidPrice());
    }

    @Test
    public void fundListParsersReadFundRecords() {
        // The full fund list goes through a hidden wrapper and a FundListResult object. The index
        // fund response has neither, yet getResult still returns the records, so that parser
        // builds the result level itself.
        MIFundListData list = (MIFundListData) new MIFundListDataParser().parse(json(
                "{'s13884':{'FundListResult':{'FundRecords':[{'hsFundCode':'F001'}]}}}"));
        assertEquals("F001", list.getResult().getFundRecords().get(0).getHsFundCode());

        MIFundListData indexFunds = (MIFundListData) new MIIndexFundDataParser().parse(json(
                "{'FundRecords':[{'hsFundCode':'F002'}]}"));
        assertEquals("F002", indexFunds.getResult().getFundRecords().get(0).getHsFundCode());

        MIQuickRank search = (MIQuickRank) new MISearchFundDataParser().parse(json(
                "{'s11208':{'FundRecords':[{'FundCode':'F003'}]}}"));
        assertEquals("F003", search.getFundRecords().get(0).getFundCode());
        // The response gives no record count, and getRecordCountNumber returns -1.
        assertEquals(-1, search.getRecordCountNumber());

        // FundRecords is a single object here, not an array, and it still becomes a one-element
        // list.
        MIQuickRank selected = (MIQuickRank) new MISelectFundDataParser().parse(json(
                "{'s14409':{'FundRecords':{'FundCode':'F004'}}}"));
        assertEquals("F004", selected.getFundRecords().get(0).getFundCode());

        // Fund codes sit three levels down: category, FundTopBottomPerformance, then
        // TopBottomFundPerformance.
        MITopBottomSectorData sectors = (MITopBottomSectorData) new MITopBottomSectorDataParser().parse(json(
                "{'s24581':{'TopBottomCategoryPerformance':[{'CategoryName':'Asia',"
                        + "'FundTopBottomPerformance':{'TopBottomFundPerformance':[{'FundCode':'F005'}]}}]}}"));
        assertEquals("F005", sectors.getTopBottomSectorCategories().get(0).getSections().get(0).getFundCode());
    }

    @Test
    public void fundSearchFilterParserBuildsOneCategoryPerGroup() {
        StringBuilder groups = new StringBuilder();
        // The eight groups that parse reads, as (object, array, name key, id key) indexes.
        int[] firsts = {7872, 7876, 7860, 7864, 7868, 7880, 7892, 7888};
        // For 7872 the loop writes 's7872':{'s7873':[{'s7874':'Choice 7872','s7875':'id7872'}]}. A
        // comma is added only before the second and later groups.
        for (int first : firsts) {
            groups.append(groups.length() == 0 ? "" : ",").append(String.format(
                    "'s%d':{'s%d':[{'s%d':'Choice %d','s%d':'id%d'}]}",
                    first, first + 1, first + 2, first, first + 3, first));
        }
        // The groups sit under three hidden levels, s7896 to s7898. Categories come back in the
        // order of firsts, so index 0 comes from 7872 and index 7 from 7888.
        MIFundSearchFilterData data = (MIFundSearchFilterData) new MIFundSearchFilterParser().parse(json(
                "{'s7896':{'s7897':{'s7898':{" + groups + "}}}}"));
        assertEquals(8, data.getCategories().size());
        assertEquals("Choice 7872", data.getCategories().get(0).getCriteriaList().get(0).getName());
        assertEquals("id7888", data.getCategories().get(7).getCriteriaList().get(0).getId());
        // The last category reports hasAllCriteria even though it holds a single criterion.
        assertTrue(data.getCategories().get(7).hasAllCriteria());
    }

    @Test
    public void investmentVideoParserReadsCategoriesAndVideos() {
        // Categories and videos each sit in an array one level below their plural key, inside one
        // hidden wrapper.
        MIInvestmentVideoData data = (MIInvestmentVideoData) new MIInvestmentVideoDataParser().parse(json(
                "{'s3933':{'categories':{'category':[{'cat_id':'v1'}]},"
                        + "'videos':{'video':[{'video_cat_id':'v1','update_time':'2024-01-02'}]}}}"));
        assertEquals("v1", data.getCategories().get(0).getCat_id());
        assertEquals("2024-01-02", data.getVideos().get(0).getUpdate_time());
    }
}
