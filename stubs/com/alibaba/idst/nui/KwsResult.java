// A small stand-in for KwsResult of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which no
// registry serves: a keyword-spotting result. This stand-in spots no keywords, so it never makes
// one; the type exists for the callback's signature.
package com.alibaba.idst.nui;

public class KwsResult {
}
