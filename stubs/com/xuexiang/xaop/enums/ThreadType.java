/* Stand-in for XAOP's ThreadType (not served on Maven Central; no weaving here). */
package com.xuexiang.xaop.enums;

public enum ThreadType {
    Single
}
