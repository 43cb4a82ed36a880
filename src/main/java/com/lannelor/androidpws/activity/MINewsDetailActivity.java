/*
 * News detail page that turns the right menu button into a text-size control instead of a bookmark
 * drawer. A caller registers a container with setTextSizeChangeViewGroup. That call records the
 * original pixel size of each direct TextView child and applies the saved step. Each right-menu
 * tap then moves to the next of three steps and saves it through MITextSizeManager. initViews
 * loads the saved step, so it has to run before the container is registered.
 */
package com.lannelor.androidpws.activity;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MITextSizeManager;
import com.lannelor.androidpws.common.enums.MITextSize;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MINewsDetailActivity extends MIDetailActivity{

	private static final String TAG = null;
	private ViewGroup viewGroup;
	private List<Integer> textSizeList;
	private int setTextCount;
	private MITextSizeManager manager;

	static {
		NativeHelper.initClass(MINewsDetailActivity.class);
	}

	@Override
	protected void initViews(){
		super.initViews();
		setRightNavigationIcon(R.drawable.ic_menu_action_resize);
		manager = MITextSizeManager.getInstance();
		// The saved enum's value becomes the step count, which multiplies 12 px.
		setTextCount = manager.getSavedTextSize(this).getValue();
	}
	
	@Override
	protected void onLeftMenuItemClick() {
		onBackPressed();
	}
	
	@Override
	protected void onRightMenuItemClick() {
		Log.debug(TAG, NativeHelper.getString(3559));
		changeTextSize();
	}
	
	@Override
	protected boolean hasBookmark(){
		// Always false, so no bookmark drawer is attached and the right icon is used for resizing.
		return false;
	}

	public void setTextSizeChangeViewGroup(ViewGroup viewGroup){
		this.viewGroup = viewGroup;
		int count = viewGroup.getChildCount();
		// The list has one slot per child position. Children that are not TextViews get a null
		// slot, so index i still lines up with getChildAt(i) in changeTextSize.
		textSizeList = new ArrayList<Integer>();
		for(int i=0;i<count;i++){
			if(viewGroup.getChildAt(i) instanceof TextView){
				TextView textView = (TextView) viewGroup.getChildAt(i);
				Log.debug(TAG, NativeHelper.getString(3560) + textView.getTextSize());
				textSizeList.add((int)textView.getTextSize());
				// The stored size is the original before the step, truncated to int. For example,
				// 30 px at saved step 1 is shown as 42 px.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() + 12*setTextCount);
				Log.debug(TAG, NativeHelper.getString(3561) + textView.getTextSize());
			}else{
				textSizeList.add(null);
			}
		}
	}
	
	public void changeTextSize(){
		if(viewGroup != null){
			// Cycles 0→1→2→0. Each increase sets the original size plus 12 * newStep, e.g. 30 px
			// gives 42 at step 1 and 54 at step 2. The reset restores 30.
			if(setTextCount < 2){
				setTextCount +=1;
				for(int i=0;i<viewGroup.getChildCount();i++){
					if(viewGroup.getChildAt(i) instanceof TextView){
						TextView textView = (TextView) viewGroup.getChildAt(i);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeList.get(i) + 12*setTextCount);
					}
				}
			}else{
				setTextCount = 0;
				for(int i=0;i<viewGroup.getChildCount();i++){
					if(viewGroup.getChildAt(i) instanceof TextView){
						TextView textView = (TextView) viewGroup.getChildAt(i);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeList.get(i));
					}
				}
			}
			// The step is used as an index into MITextSize's declared constants, and that constant
			// is what gets saved.
			Log.debug(TAG, NativeHelper.getString(3557) + MITextSize.values()[setTextCount]);
			manager.setTextSize(this, MITextSize.values()[setTextCount]);
		}else{
			// With no registered container, nothing changes and an exception is logged rather than
			// thrown.
			Log.error(TAG, new Exception(NativeHelper.getString(3558)));
		}
	}

}
