// Stand-in for bga-qrcode's BarcodeType (cn.bingoogolapple:bga-qrcode-zbar is not served): which codes the scanner reads.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType { ALL }
