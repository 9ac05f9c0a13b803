package com.microsoft.onedrivesdk;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int activity_horizontal_margin=2131166026;
    public static final int activity_vertical_margin=2131166027;

    private dimen() {}
  }
  public static final class id {
    public static final int LinearLayout1=2131361817;
    public static final int com_microsoft_aad_adal_editDummyText=2131362156;
    public static final int com_microsoft_aad_adal_progressBar=2131362157;
    public static final int com_microsoft_aad_adal_webView1=2131362158;
    public static final int editPassword=2131362317;
    public static final int editUserName=2131362320;
    public static final int webView1=2131363368;

    private id() {}
  }
  public static final class layout {
    public static final int activity_authentication=2131558431;
    public static final int dialog_authentication=2131558515;
    public static final int http_auth_dialog=2131558597;

    private layout() {}
  }
  public static final class string {
    public static final int app_loading=2131951792;
    public static final int app_name=2131951793;
    public static final int broker_processing=2131951892;
    public static final int http_auth_dialog_cancel=2131952379;
    public static final int http_auth_dialog_login=2131952380;
    public static final int http_auth_dialog_password=2131952381;
    public static final int http_auth_dialog_title=2131952382;
    public static final int http_auth_dialog_username=2131952383;

    private string() {}
  }
  public static final class style {
    public static final int AppBaseTheme=2132017168;
    public static final int AppTheme=2132017169;

    private style() {}
  }
}
