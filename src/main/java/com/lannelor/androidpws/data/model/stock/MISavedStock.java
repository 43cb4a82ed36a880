/*
 * Adds a purchase price and quantity to a stock quote. setStock refreshes the inherited quote
 * fields from a newly fetched MIStock while leaving the purchase data alone.
 */
package com.lannelor.androidpws.data.model.stock;

public class MISavedStock extends MIStock {
    /**
     * Both purchase fields start at -1 until their setters run, and setStock never changes them.
     */
    private float purchasePrice = -1;
    private int qty = -1;

    public float getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(float purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Reads the source through its getters, so overrides such as MITopTenStock's supply the copied
     * values. A null source is ignored. code and the fields from IEP onward are not copied, so
     * they keep their current values.
     */
    public void setStock(MIStock stock) {
        if (stock == null) return;

        setMarketStatus(stock.getMarketStatus());
        setStatus(stock.getStatus());
        setLastUpdateDate(stock.getLastUpdateDate());
        setLastUpdateTime(stock.getLastUpdateTime());
        setCompanyNameEN(stock.getCompanyNameEN());
        setCompanyNameTC(stock.getCompanyNameTC());
        setCompanyNameSC(stock.getCompanyNameSC());
        setNominalPrice(stock.getNominalPrice());
        setBid(stock.getBid());
        setAsk(stock.getAsk());
        setChange(stock.getChange());
        setChangePercentage(stock.getChangePercentage());
        setPreviousClose(stock.getPreviousClose());
        setDayHigh(stock.getDayHigh());
        setDayLow(stock.getDayLow());
        setVolume(stock.getVolume());
        setTurnOver(stock.getTurnOver());
        setLotSize(stock.getLotSize());
        setSpreadBid(stock.getSpreadBid());
        setSpreadAsk(stock.getSpreadAsk());
        setCurrency(stock.getCurrency());
    }
}
