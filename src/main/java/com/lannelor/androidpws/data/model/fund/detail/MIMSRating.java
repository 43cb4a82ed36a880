package com.lannelor.androidpws.data.model.fund.detail;

/**
 * One Morningstar rating entry of a fund; no screen reads its figures.
 */
public class MIMSRating {
}
