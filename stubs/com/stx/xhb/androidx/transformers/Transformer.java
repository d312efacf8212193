/* Stand-in for XBanner's Transformer enum (not served on Maven Central): only Default is used. */
package com.stx.xhb.androidx.transformers;

public enum Transformer { Default }
