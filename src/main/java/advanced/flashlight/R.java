package advanced.flashlight;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bulb=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon_fl=0x7f020003;
        public static final int icon_mo=0x7f020004;
        public static final int icon_pol=0x7f020005;
        public static final int icon_scr=0x7f020006;
        public static final int icon_st=0x7f020007;
        public static final int icon_war=0x7f020008;
        public static final int mdw=0x7f020009;
        public static final int menubtn=0x7f02000a;
        public static final int mup=0x7f02000b;
        public static final int off=0x7f02000c;
        public static final int on=0x7f02000d;
        public static final int police_blue=0x7f02000e;
        public static final int police_off=0x7f02000f;
        public static final int police_on=0x7f020010;
        public static final int police_red=0x7f020011;
        public static final int screw=0x7f020012;
        public static final int stb_off=0x7f020013;
        public static final int stb_on=0x7f020014;
        public static final int warn1=0x7f020015;
        public static final int warn2=0x7f020016;
    }
    public static final class id {
        public static final int ImageView01=0x7f060002;
        public static final int ImageView02=0x7f060004;
        public static final int ImageView03=0x7f060005;
        public static final int btnMorse=0x7f06000b;
        public static final int etMorse=0x7f060008;
        public static final int imageView1=0x7f060001;
        public static final int ivButton=0x7f060000;
        public static final int ivMenu=0x7f060006;
        public static final int ivMorseBtn=0x7f06000c;
        public static final int ivMorseBulb=0x7f06000d;
        public static final int ivPolice=0x7f060010;
        public static final int ivSiren=0x7f06000f;
        public static final int ivStbBulb=0x7f060015;
        public static final int ivWarn=0x7f060016;
        public static final int linLayPolice=0x7f06000e;
        public static final int linLayScreenGlow=0x7f060011;
        public static final int linearLayout1=0x7f060003;
        public static final int sbMorse=0x7f060009;
        public static final int seekBar1=0x7f060012;
        public static final int seekBar2=0x7f060014;
        public static final int tbMorse=0x7f06000a;
        public static final int textView1=0x7f060007;
        public static final int textView2=0x7f060013;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int morse=0x7f030001;
        public static final int police=0x7f030002;
        public static final int screenlight=0x7f030003;
        public static final int strobe=0x7f030004;
        public static final int warning=0x7f030005;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
        public static final int c1=0x7f040001;
        public static final int c2=0x7f040002;
        public static final int click=0x7f040003;
        public static final int si=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
