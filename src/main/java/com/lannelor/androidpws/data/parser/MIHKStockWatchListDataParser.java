/*
 * Reads a delimited quote string into a list of stock records for a watch list. The input must be
 * non-empty, at least 50 characters long and contain a marker string, or parse returns null. The
 * input is split on a separator, one substring is replaced in every piece, and records are read
 * from index 2 onward in fixed blocks of 40 fields. Any exception, such as an index past the end
 * of the array, is logged and gives null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIHKStockWatchListDataParser extends MIXMLParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIHKStockWatchListDataParser.class );
	}
	
	@Override
	public MIBaseData parse(final String xmlFile)
	{
		try
		{
			MIStockListData mistockListData = new MIStockListData();

			if ((!StringUtil.isNullOrEmpty(xmlFile)) && (xmlFile.length() >=50) && (xmlFile.contains(NativeHelper.getString( 17327 ))))
			{
				String[] arrayString = xmlFile.split(NativeHelper.getString( 17328 ));
				for (int i = 0; i < arrayString.length; i++)
				{
					arrayString[i] = arrayString[i].replace(NativeHelper.getString( 17329 ), NativeHelper.getString( 17330 ));
					Log.info(TAG, NativeHelper.getString( 17331 )+i+NativeHelper.getString( 17332 )+arrayString[i]);
				}
			
				// Records are read only when the fifth field has at least five characters or there
				// are 50 or more fields; otherwise no stock list is set. With fewer than five
				// fields, arrayString[4] throws first, and the catch returns null.
				if ((arrayString[4].length() >=5 && arrayString.length < 50) || arrayString.length >= 50 )
				{
					// Fields 0 and 1 come before the first record. With 122 fields, blocks start
					// at 2, 42 and 82; after the third block i is 122, and 122 >= 162 fails.
					int i = 2;
					List<MIStock> stockList = new ArrayList<MIStock>();

					// each stock record spans 40 fields
					while (arrayString.length >= (i+40))
					{
						// A block whose first field is shorter than three characters is skipped as
						// a whole. Otherwise the setters below consume exactly 40 fields, counting
						// the skipped one.
						if (arrayString[i].length() >= 3)
						{
							MIStock stock = new MIStock();
							
							//General data
							stock.setMarketStatus(arrayString[i++]);
							stock.setStatus(arrayString[i++]);
							stock.setLastUpdateDate(arrayString[i++]);
							stock.setLastUpdateTime(arrayString[i++]);
							stock.setCode(arrayString[i++]);
							stock.setCompanyNameEN(arrayString[i++]);
							stock.setCompanyNameTC(arrayString[i++]);
							stock.setCompanyNameSC(arrayString[i++]);
							stock.setNominalPrice(arrayString[i++]);
							i++; // field not used
							stock.setBid(arrayString[i++]);
							stock.setAsk(arrayString[i++]);
							stock.setChange(arrayString[i++]);
							stock.setChangePercentage(arrayString[i++]);
							stock.setPreviousClose(arrayString[i++]);
							stock.setDayHigh(arrayString[i++]);
							stock.setDayLow(arrayString[i++]);
							stock.setVolume(arrayString[i++]);
							stock.setTurnOver(arrayString[i++]);
							stock.setLotSize(arrayString[i++]);
							stock.setSpreadBid(arrayString[i++]);
							stock.setSpreadAsk(arrayString[i++]);
							stock.setIEP(arrayString[i++]);
							stock.setIEV(arrayString[i++]);
							stock.setCurrency(arrayString[i++]);
							
							//VCM data
							stock.setVCM_Flag(arrayString[i++]);
							stock.setVCM_Status(arrayString[i++]);
							stock.setVCM_Starttime(arrayString[i++]);
							stock.setVCM_Endtime(arrayString[i++]);
							stock.setVCM_Ref_Price(arrayString[i++]);
							stock.setVCM_Upper_Price(arrayString[i++]);
							stock.setVCM_Lower_Price(arrayString[i++]);
							
							//CAS data
							stock.setCAS_Flag(arrayString[i++]);
							stock.setCAS_Status(arrayString[i++]);
							stock.setOrd_Imb_Dir(arrayString[i++]);
							stock.setOrd_Imb_Qty(arrayString[i++]);
							stock.setCAS_Ref_Price(arrayString[i++]);
							stock.setCAS_Upper_Price(arrayString[i++]);
							stock.setCAS_Lower_Price(arrayString[i++]);
							
							stock.setSession_Type(arrayString[i++]);
							
							// Only records whose status has at least four characters are kept;
							// shorter ones are still read, which advances i, and then dropped.
							if(stock.getStatus().length() >=4)
							{
								stockList.add(stock);
							}

						}
						else
						{
							// skip this record
							i += 40;
						}
					}
					
					// The list may be empty when every block was skipped or dropped.
					mistockListData.setStockList(stockList);
				}

			}
			else
			{
				mistockListData = null;
			}

			return mistockListData;
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}

		return null;

	}
}
