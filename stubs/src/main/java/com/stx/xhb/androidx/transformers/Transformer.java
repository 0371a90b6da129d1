/* Stand-in for XBanner (com.stx.xhb.androidx): page-change effects; only the plain slide is used. */
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
