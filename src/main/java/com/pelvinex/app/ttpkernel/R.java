package com.pelvinex.app.ttpkernel;

public final class R {
  private R() {}

  public static final class color {
    public static final int item_color=0x7f060085;
    public static final int nav_color=0x7f0602f5;
    public static final int status_color=0x7f06030f;
    public static final int visa_accent=0x7f060335;
    public static final int visa_accent2=0x7f060336;
    public static final int visa_accent_highlight=0x7f060337;
    public static final int visa_primary=0x7f060339;
    public static final int visa_primary_dark=0x7f06033a;
    public static final int visa_secondary=0x7f06033b;
    public static final int visa_text_dark=0x7f06033c;
    
    private color() {}
    
  }
  
  public static final class drawable {
	    public static final int paymenttech=0x7f08015a;
	    public static final int paywave=0x7f08015b;
	    public static final int paywave1=0x7f08015c;
	    public static final int paywave2=0x7f08015d;
	    public static final int paywave3=0x7f08015e;
	    public static final int visacards=0x7f080197;
	    public static final int visaready=0x7f080198;
	    public static final int visastreamer=0x7f080199;
	    public static final int visatagline=0x7f08019a;
	    
	    private drawable() {}
	  }
  
  public static final class id {
	    public static final int textView1=0x7f0a0252;
	    
	    private id() {}
	  }
  
  public static final class layout {
	    public static final int group=0x7f0d003e;
	    public static final int row=0x7f0d008b;
	    
	    private layout() {}
	  }
  
}
