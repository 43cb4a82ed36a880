package com.prisavex.network;

/**
 * The log-in details that a caller may hand to ImageRequest or PDFDownloader. Neither reads them
 * yet, so the class holds nothing.
 */
public class Credential {
}
