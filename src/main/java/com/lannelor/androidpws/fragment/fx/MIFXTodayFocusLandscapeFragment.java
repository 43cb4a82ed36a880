/*
 * Shows two FX today-focus chart images in the landscape layout. onViewCreated binds the views,
 * wires the disclaimer link and installs the parser. onActivityCreated then requests the data, and
 * onDataReady stores the returned chart and loads both image URLs into the two image views.
 * Turning the device to portrait replaces this fragment with the portrait today-focus fragment.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXChart;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXTodayFocusData;
import com.lannelor.androidpws.data.parser.MIFXTodayFocusParser;
import com.lannelor.androidpws.fragment.core.MIApiFragment;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.prisavex.network.ImageLoader;

import app.guard.NativeHelper;

public class MIFXTodayFocusLandscapeFragment extends MIApiFragment implements OnOrientationChangeListener {
  private static final String desiredTag = null;

  /**
   * Set by onDataReady from the parsed response, or from outside through setChartData; loadCharts
   * reads both image URLs from it.
   */
  private MIFXChart chartData;

  private ImageView chart1;
  private ImageView chart2;
  private TextView tvDisclaimer;

  static {
    NativeHelper.registerClass(MIFXTodayFocusLandscapeFragment.class);
  }

  public static MIFXTodayFocusLandscapeFragment newInstance() {
    return new MIFXTodayFocusLandscapeFragment();
  }

  public MIFXChart getChartData() {
    return chartData;
  }

  public void setChartData(MIFXChart chartData) {
    this.chartData = chartData;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_fx_today_focus_land, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    chart1 = (ImageView) view.findViewById(R.id.chart_1);
    chart2 = (ImageView) view.findViewById(R.id.chart_2);

    tvDisclaimer = (TextView) view.findViewById(R.id.tv_disclaimer);
    tvDisclaimer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The disclaimer HTML is built at click time, so it uses whatever HTML language code
        // MILanguageManager holds when the link is tapped.
        String disclaimerHtml = NativeHelper.getString(6867) + NativeHelper.getString(6868)
                + MILanguageManager.getInstance().getHTMLLangCode()
                + NativeHelper.getString(6869);
        showNoticeWithHTML(R.string.module_fx_df_title, disclaimerHtml, NativeHelper.getString(6870));
      }
    });
    // Installed here so it is in place before onActivityCreated issues the API call, since Android
    // runs onActivityCreated after onViewCreated.
    setParser(new MIFXTodayFocusParser());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    String url = NativeHelper.getString(7602);
    String tag = NativeHelper.getString(7603);
    callAPI(url, tag);
  }

  @Override
  public MIBaseActivity.MIOrientation getSupportedOrientation() {
    return MIBaseActivity.MIOrientation.Sensor;
  }

  @Override
  public MIBaseActivity.MIOrientation getDisplayOrientation() {
    return MIBaseActivity.MIOrientation.Landscape;
  }

  /**
   * Each URL is read through getterWithLang on chartData, so chartData must be set before this
   * runs; in this class only onDataReady calls it.
   */
  private void loadCharts() {
    String url1 = (String) MIMethodInvokeHelper.getterWithLang(this.chartData, NativeHelper.getString(7600));
    String url2 = (String) MIMethodInvokeHelper.getterWithLang(this.chartData, NativeHelper.getString(7601));

    ImageLoader.load(getActivity(), url1, chart1, 0);
    ImageLoader.load(getActivity(), url2, chart2, 0);
  }

  @Override
  protected void onDataReady(MIBaseData data) {
    if (data instanceof MIFXTodayFocusData) {
      MIFXTodayFocusData fxTodayFocusData = (MIFXTodayFocusData) data;
      // Data of any other type leaves chartData and the images as they were.
      this.chartData = fxTodayFocusData.getChart();

      // The images load only while the fragment is attached to an activity, because ImageLoader
      // takes getActivity() as its context.
      if (this.getMIActivity() != null) {
        loadCharts();
      }
    }
    // Runs for every response, including ones that are not today-focus data, so the progress bar
    // is hidden whatever arrives.
    hideProgressBar();
  }

  /**
   * The landscape layout is already shown, so there is nothing to switch.
   */
  @Override
  public void onLandscape() {
  }

  @Override
  public void onPortrait() {
    MIFXTodayFocusFragment fragment = MIFXTodayFocusFragment.newInstance();
    // The portrait fragment gets its rotation icon set to DISABLED before it replaces this one.
    fragment.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
    getMIActivity().replaceFragment(fragment);
  }
}
