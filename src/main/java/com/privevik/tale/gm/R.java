package com.privevik.tale.gm;

public final class R {
    public static final class anim {
        public static final int pj_loading_anim=0x7f040000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int account=0x7f020000;
        public static final int bbk_btn_back_game_normal=0x7f020001;
        public static final int bdp_progress_loading=0x7f020002;
        public static final int bg0=0x7f020003;
        public static final int bg1=0x7f020004;
        public static final int buoy_actbar_back=0x7f020005;
        public static final int button0=0x7f020006;
        public static final int button1=0x7f020007;
        public static final int button2=0x7f020008;
        public static final int button3=0x7f020009;
        public static final int button4=0x7f02000a;
        public static final int fanwe2=0x7f02000b;
        public static final int fanwei_btn=0x7f02000c;
        public static final int fanwei_right=0x7f02000d;
        public static final int hi_gamecenter_loading=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int popup_bg=0x7f020012;
        public static final int sdk_pwd_log=0x7f020013;
        public static final int sdk_pwdlock=0x7f020014;
        public static final int sdk_yanjing=0x7f020015;
        public static final int tieba_pic_icon_fresh=0x7f020016;
        public static final int wallet_base_loading_img_gray=0x7f020017;
        public static final int xs_login_right=0x7f020018;
        public static final int xs_login_up=0x7f020019;
    }
    public static final class id {
        public static final int Button01=0x7f080018;
        public static final int Button02=0x7f080019;
        public static final int Button03=0x7f08001a;
        public static final int Button04=0x7f08001b;
        public static final int Button05=0x7f08001c;
        public static final int ImageView01=0x7f080007;
        public static final int ImageView04=0x7f080009;
        public static final int LinearLayout01=0x7f080025;
        public static final int LinearLayout1=0x7f08002f;
        public static final int RelativeLayout01=0x7f080000;
        public static final int TextView0=0x7f080005;
        public static final int TextView00=0x7f080014;
        public static final int TextView01=0x7f080015;
        public static final int TextView02=0x7f080001;
        public static final int TextView03=0x7f080016;
        public static final int TextView04=0x7f080017;
        public static final int backBtn=0x7f080002;
        public static final int button=0x7f080013;
        public static final int button1=0x7f08001d;
        public static final int buttonCreatePlayer=0x7f080035;
        public static final int buttonInit=0x7f080030;
        public static final int buttonLogin=0x7f080031;
        public static final int buttonPay=0x7f080037;
        public static final int change_password=0x7f080006;
        public static final int customer_service=0x7f080008;
        public static final int editTextNickname=0x7f080034;
        public static final int editTextServerId=0x7f080032;
        public static final int editTextSum=0x7f080036;
        public static final int editTextUserId=0x7f080033;
        public static final int imageView=0x7f08001e;
        public static final int imageView1=0x7f080004;
        public static final int img_pwd_log=0x7f080026;
        public static final int iv_logo=0x7f080022;
        public static final int iv_userselect=0x7f080028;
        public static final int list=0x7f08000f;
        public static final int ll_login_frame=0x7f080024;
        public static final int ll_logo=0x7f080021;
        public static final int ll_logo2=0x7f080029;
        public static final int login=0x7f08000a;
        public static final int loginAccountText=0x7f080027;
        public static final int loginLoginBtn=0x7f08002e;
        public static final int loginPasswordText=0x7f08002a;
        public static final int loginRegisterBtn=0x7f08002d;
        public static final int loginout=0x7f08000c;
        public static final int pwssword=0x7f080010;
        public static final int pwssword1=0x7f080011;
        public static final int pwssword2=0x7f080012;
        public static final int recharge=0x7f08000b;
        public static final int registerLoginBtn=0x7f08003c;
        public static final int registerPasswordText=0x7f08003b;
        public static final int registerRegisterBtn=0x7f08003d;
        public static final int registerUsernameText=0x7f08003a;
        public static final int rl_login=0x7f080039;
        public static final int rl_login2=0x7f080020;
        public static final int rl_oneregister_back_login=0x7f08002c;
        public static final int scrollView1=0x7f080003;
        public static final int textView=0x7f08001f;
        public static final int textView1=0x7f08000d;
        public static final int textView2=0x7f08000e;
        public static final int tv_copy=0x7f080023;
        public static final int tv_cut=0x7f08002b;
        public static final int webView1=0x7f080038;
    }
    public static final class layout {
        public static final int account_layout=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int announcement_item=0x7f030002;
        public static final int announcement_layout=0x7f030003;
        public static final int auto_login_layout=0x7f030004;
        public static final int change_password_layout=0x7f030005;
        public static final int customer_service_layout=0x7f030006;
        public static final int float_layout=0x7f030007;
        public static final int giftbag_layout=0x7f030008;
        public static final int giftbag_layout_item=0x7f030009;
        public static final int loading_layout=0x7f03000a;
        public static final int login_layout=0x7f03000b;
        public static final int main_layout=0x7f03000c;
        public static final int pay_layout=0x7f03000d;
        public static final int register_layout=0x7f03000e;
        public static final int splash=0x7f03000f;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int empty=0x7f06001c;
        public static final int hello_world=0x7f060001;
        public static final int inputpwd=0x7f060020;
        public static final int login_account=0x7f060003;
        public static final int login_account_hint=0x7f060004;
        public static final int login_login_btn=0x7f060009;
        public static final int login_msg=0x7f060007;
        public static final int login_password=0x7f060005;
        public static final int login_password_hint=0x7f060006;
        public static final int login_register_btn=0x7f060008;
        public static final int login_title=0x7f060002;
        public static final int pay_account=0x7f060015;
        public static final int pay_account_hint=0x7f060016;
        public static final int pay_money=0x7f060019;
        public static final int pay_money1=0x7f06001b;
        public static final int pay_propname=0x7f060018;
        public static final int pay_propname1=0x7f06001a;
        public static final int pay_title=0x7f060014;
        public static final int pay_url=0x7f060017;
        public static final int pinputusername=0x7f06001f;
        public static final int register_account=0x7f06000c;
        public static final int register_account_hint=0x7f06000d;
        public static final int register_msg=0x7f060012;
        public static final int register_password1=0x7f06000e;
        public static final int register_password2=0x7f060010;
        public static final int register_password_hint1=0x7f06000f;
        public static final int register_password_hint2=0x7f060011;
        public static final int register_register_btn=0x7f060013;
        public static final int register_title=0x7f06000b;
        public static final int remember_password=0x7f06000a;
        public static final int todo=0x7f06001d;
        public static final int user_login=0x7f06001e;
        public static final int txt1=0x7f060021;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
