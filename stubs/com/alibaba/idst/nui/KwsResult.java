// Stand-in for the Aliyun NUI SDK's KwsResult (the SDK can't be had here): keyword spotting is not
// used, so it holds nothing.
package com.alibaba.idst.nui;

public class KwsResult {}
