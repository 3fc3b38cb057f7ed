package com.tencent.bugly.crashreport;

public final class R {
   private R() {
   }
}
