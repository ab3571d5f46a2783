package com.peltanor;

/**
 * Holds a string resource id constant; the private constructor blocks instances.
 */
public final class R$string {

  public static final int app_name = 2131755036;

  private R$string() {
  }
}
