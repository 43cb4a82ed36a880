/*
 * Tests the market feed parsers on small inputs: JSON for index, IPO, news and top ten, XML for
 * commentary, FX focus and fund category, and a delimited text feed for quotes. The json helper is
 * shared with MIBaseParserTest. Each test checks a few mapped fields and, where the parser has
 * one, the result for an empty or unrecognised response.
 */
package com.lannelor.androidpws.data.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lannelor.androidpws.data.model.MINewsDetailData;
import com.lannelor.androidpws.data.model.commentary.MICommentaryData;
import com.lannelor.androidpws.data.model.fund.MIFundListResult;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXTodayFocusData;
import com.lannelor.androidpws.data.model.index.MIIndexConstituentsData;
import com.lannelor.androidpws.data.model.index.MIIndexData;
import com.lannelor.androidpws.data.model.index.MIIndexStock;
import com.lannelor.androidpws.data.model.index.MIOverseasIndexData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPOData;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.lannelor.androidpws.data.model.stock.MIStockNewsData;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStock;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStocksData;
import com.lannelor.androidpws.data.model.toptenwarrant.MITopTenWarrantData;

import app.guard.GuardInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parsers of the market feeds (index, IPO, news, top ten, commentary, quotes, FX focus and
 * fund category), each on a small response of its own format. Keys that the code hides read as
 * the guard stand-in's placeholders ("s" + index).
 */
@RunWith(RobolectricTestRunner.class)
public class MIXMLParserTest {

    /** Writes JSON with single quotes. */
    static String json(String text) {
        // Every single quote becomes a double quote, so a value written this way cannot contain an
        // apostrophe.
        return text.replace('\'', '"');
    }

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
    }

    @Test
    public void indexParsersReadTheirNestedPayload() {
        // Index rows sit two hidden levels deep. DateTime is read from beside the Index array, not
        // from inside it.
        MIIndexData index = (MIIndexData) new MIIndexParser().parse(json(
                "{'s23434':{'s23435':{'Index':[{'Code':'HSI','Last':'17000.5'}],'DateTime':'2024-01-02 16:08'}}}"));
        assertEquals("HSI", index.getItemList().get(0).getCode());
        assertEquals("2024-01-02 16:08", index.getDateTime());
        // A feed without turnover falls back to the hidden default text.
        assertEquals("s16184", index.getMarketTurnover());

        // A single overseasIndexes object becomes a one-item list.
        MIOverseasIndexData overseas = (MIOverseasIndexData) new MIOverseasIndexParser().parse(json(
                "{'s18222':{'overseasIndexes':{'code':'DJI','last':'38000'}}}"));
        assertEquals("DJI", overseas.getItemList().get(0).getCode());

        MIIndexConstituentsData constituents = (MIIndexConstituentsData) new MIIndexConstituentsParser().parse(json(
                "{'s355':{'s356':{'index':[{'@code':'HSI','constituents':{'stock':[{'@code':'00005'},{'@code':'00700'}]}}]}}}"));
        // Stock codes come from '@code' keys, and get(1) is the second stock, "00700".
        MIIndexStock stock = constituents.getIndexSectorList().get(0).getConstituent().getStock().get(1);
        assertEquals("00700", stock.getCode());

        // Unlike the IPO list parser, an empty object here gives a null result.
        assertNull(new MIIndexParser().parse("{}"));
    }

    @Test
    public void listedIPOParserKeepsTheEmptyResultOnlyWhenTheFeedSaysSo() {
        // Beside the "ok" status, s18767 and s18768 must be present for the list under
        // s18771.s18772.result to be read. The Code field maps to getStockCode.
        MIListedIPOData data = (MIListedIPOData) new MIListedIPODataParser().parse(json(
                "{'s18765':'ok','s18767':{'x':1},'s18768':{'s18769':'ok'},"
                        + "'s18771':{'s18772':{'result':[{'Code':'01234','OfferPrice':'5.2'}]}}}"));
        assertEquals("01234", data.getIpo().get(0).getStockCode());

        // The feed marks an empty list; the body is missing, so the empty result stays.
        MIListedIPOData empty = (MIListedIPOData) new MIListedIPODataParser().parse(json("{'s18765':'s18766'}"));
        assertNull(empty.getIpo());
        // With an "ok" status but no body, the parser gives a null result. Only the empty marker
        // s18766 gives a non-null result with a null list.
        assertNull(new MIListedIPODataParser().parse(json("{'s18765':'ok','s18767':{'x':1},'s18768':{'s18769':'ok'}}")));
    }

    @Test
    public void newsParsersReadHeadlinesAndArticles() {
        // The article is under one hidden key, and each Para array element is one paragraph.
        MINewsDetailData detail = (MINewsDetailData) new MINewsDetailDataParser().parse(json(
                "{'s25150':{'News':{'Headline':'Rates held','Date':'2024-01-02','Time':'10:30',"
                        + "'Content':{'Para':['First.','Second.']}}}}"));
        assertEquals("Rates held", detail.getNews().getHeadline());
        assertEquals("10:30", detail.getNews().getTime());
        assertEquals(2, detail.getNews().getContent().getPara().size());

        // The status is s11530 and the body s11532. Each news entry keeps its ID, CreateDate and
        // CreateTime.
        MIStockNewsData news = (MIStockNewsData) new MIStockNewsDataParser().parse(json(
                "{'s11530':'ok','s11532':{'Type':'IPO','News':[{'ID':'n1','Headline':'New listing',"
                        + "'CreateDate':'2024-01-02','CreateTime':'09:00'}]}}"));
        assertEquals("n1", news.getNewsList().get(0).getId());
        assertEquals("09:00", news.getNewsList().get(0).getCreateTime());
        // The feed's "no news" marker gives an empty result, not a failure.
        assertNull(((MIStockNewsData) new MIStockNewsDataParser().parse(json("{'s11530':'s11531'}"))).getNewsList());
    }

    @Test
    public void topTenParsersReadEachList() {
        // The first StockList entry holds a Stock array and the second a single Stock object; both
        // become lists. LastPrice maps to getNominalPrice, and each stock is built as an
        // MITopTenStock.
        MITopTenStocksData stocks = (MITopTenStocksData) new MITopTenStockDataParser().parse(json(
                "{'s1925':'ok','s1927':{'StockList':[{'Stock':[{'Code':'00700','LastPrice':'300.2'}]},"
                        + "{'Stock':{'Code':'00005','Change':'-0.5'}}]}}"));
        assertEquals(2, stocks.getStockLists().size());
        MIStock first = stocks.getStockLists().get(0).getStocks().get(0);
        assertTrue(first instanceof MITopTenStock);
        assertEquals("300.2", first.getNominalPrice());
        assertEquals("-0.5", stocks.getStockLists().get(1).getStocks().get(0).getChange());

        // Only Gainers is present, so Losers stays null instead of becoming an empty group.
        MITopTenWarrantData warrants = (MITopTenWarrantData) new MITopTenWarrantDataParser().parse(json(
                "{'s16032':'ok','s16034':{'Gainers':{'WarrantCode':[{'Code':'12345'}]}}}"));
        assertEquals("12345", warrants.getGainers().getWarrants().get(0).getCode());
        assertNull(warrants.getLosers());
    }

    @Test
    public void commentaryParsersReadCategoriesAndItems() {
        // The root element is s5454. cat_name_eng gives the category's English title, and an item
        // without a file_en still counts, giving two items.
        MICommentaryData fx = (MICommentaryData) new MIFXCommentaryDataParser().parse(
                "<s5454><category><cat_id>c1</cat_id><cat_name_eng>Weekly</cat_name_eng></category>"
                        + "<items><item><cat_id>c1</cat_id><desc_en>USD outlook</desc_en><file_en>usd.pdf</file_en></item>"
                        + "<item><cat_id>c1</cat_id><desc_en>EUR outlook</desc_en></item></items></s5454>");
        assertEquals("Weekly", fx.getCategoryList().get(0).getTitleEN());
        assertEquals(2, fx.getItems().size());
        assertEquals("usd.pdf", fx.getItems().get(0).getFileEN());

        // Although desc_zh is given, the English title still comes from desc_en. file_zh maps to
        // the Traditional Chinese file name.
        MICommentaryData lower = (MICommentaryData) new MISecurityCommentaryLowerDataParser().parse(
                "<s20608><category><cat_id>c3</cat_id></category>"
                        + "<items><item><cat_id>c3</cat_id><desc_en>HK outlook</desc_en><desc_zh>HK outlook in TC</desc_zh>"
                        + "<file_zh>hk.pdf</file_zh></item></items></s20608>");
        assertEquals("hk.pdf", lower.getItems().get(0).getFileTC());
        assertEquals("HK outlook", lower.getItems().get(0).getTitleEN());

        // The headlines come as an array under the key that the parser checks.
        String news = "[{'id':'n7','headline':'Market wrap','update_time':'2024-01-02 17:00'}]";
        MICommentaryData upper = (MICommentaryData) new MISecurityCommentaryUpperDataParser().parse(json(
                "{'s311':{'s312':{'s314':" + news + ",'News':" + news + "}}}"));
        // headline is read as the Traditional Chinese title. The update time is only reachable
        // through the upper item subtype, hence the cast.
        assertEquals("Market wrap", upper.getItems().get(0).getTitleTC());
        assertEquals("2024-01-02 17:00",
                ((com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryUpperItem)
                        upper.getItems().get(0)).getUpdatedDateTime());
    }

    @Test
    public void stockQuoteParserReadsFortyFieldRecords() {
        // Fields not set are "-", so only the code (index 4), price (index 8) and change (index
        // 12) carry values to check.
        String[] record = new String[40];
        java.util.Arrays.fill(record, "-");
        record[0] = "OPEN";
        record[1] = "NORMAL";
        record[2] = "2024-01-02";
        record[4] = "00005";
        record[8] = "60.55";
        record[12] = "0.35";
        // The text is the marker s17327, then s17328, a head segment, s17328, and the forty fields
        // joined by s17328.
        MIStockListData data = (MIStockListData) new MIHKStockWatchListDataParser().parse(
                "s17327s17328head" + "s17328" + String.join("s17328", record));
        MIStock stock = data.getStockList().get(0);
        assertEquals("00005", stock.getCode());
        assertEquals("60.55", stock.getNominalPrice());
        assertEquals("0.35", stock.getChange());

        // A response without the feed's marker is no stock list at all.
        assertNull(new MIHKStockWatchListDataParser().parse("a short reply that is not a quote feed at all....."));
    }

    @Test
    public void xmlParsersOfFXFocusAndFundCategoriesReadTheirElements() {
        // The root is s3732, and rsi is nested inside an element of the same name.
        MIFXTodayFocusData focus = (MIFXTodayFocusData) new MIFXTodayFocusParser().parse(
                "<s3732><rsi><rsi>55.1</rsi></rsi><today_date><today_date_en>2 Jan</today_date_en></today_date></s3732>");
        assertEquals("55.1", focus.getRsi().getRsi());
        assertEquals("2 Jan", focus.getTodayDate().getTodayDateEN());

        // A single sector element is moved into an array before mapping.
        MIFundListResult result = (MIFundListResult) new MISelectFundCategoryParser().parse(
                "<s22489><s22491><id>1</id></s22491>"
                        + "<FundRecords><hsFundCode>F001</hsFundCode><CategoryName_eng>Asia equity</CategoryName_eng></FundRecords></s22489>");
        assertEquals("F001", result.getFundRecords().get(0).getHsFundCode());
        assertEquals("Asia equity", result.getFundRecords().get(0).getCategoryNameEN());
    }
}
