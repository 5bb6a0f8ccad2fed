package br.com.velnelio.superstreetfighter;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background_all=0x7f020000;
        public static final int background_balrog=0x7f020001;
        public static final int background_blanka=0x7f020002;
        public static final int background_cammy=0x7f020003;
        public static final int background_chunli=0x7f020004;
        public static final int background_deejay=0x7f020005;
        public static final int background_dhalsim=0x7f020006;
        public static final int background_feilong=0x7f020007;
        public static final int background_gradient=0x7f020008;
        public static final int background_guile=0x7f020009;
        public static final int background_honda=0x7f02000a;
        public static final int background_ken=0x7f02000b;
        public static final int background_main=0x7f02000c;
        public static final int background_mbison=0x7f02000d;
        public static final int background_ryu=0x7f02000e;
        public static final int background_sagat=0x7f02000f;
        public static final int background_thawk=0x7f020010;
        public static final int background_vega=0x7f020011;
        public static final int background_zangief=0x7f020012;
        public static final int bkg_list=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int select_player_balrog=0x7f020015;
        public static final int select_player_blanka=0x7f020016;
        public static final int select_player_cammy=0x7f020017;
        public static final int select_player_chunli=0x7f020018;
        public static final int select_player_deejay=0x7f020019;
        public static final int select_player_dhalsim=0x7f02001a;
        public static final int select_player_feilong=0x7f02001b;
        public static final int select_player_guile=0x7f02001c;
        public static final int select_player_home=0x7f02001d;
        public static final int select_player_honda=0x7f02001e;
        public static final int select_player_ken=0x7f02001f;
        public static final int select_player_mbison=0x7f020020;
        public static final int select_player_random=0x7f020021;
        public static final int select_player_ryu=0x7f020022;
        public static final int select_player_sagat=0x7f020023;
        public static final int select_player_thawk=0x7f020024;
        public static final int select_player_vega=0x7f020025;
        public static final int select_player_zangief=0x7f020026;
    }
    public static final class id {
        public static final int admoblayout=0x7f050001;
        public static final int gridView=0x7f050000;
        public static final int layout_admob=0x7f050002;
        public static final int listaLayout=0x7f050004;
        public static final int listaaudio=0x7f050005;
        public static final int relative=0x7f050006;
        public static final int textListNome=0x7f050003;
    }
    public static final class layout {
        public static final int gridview=0x7f030000;
        public static final int layout_admob=0x7f030001;
        public static final int layout_list=0x7f030002;
        public static final int listaaudio=0x7f030003;
        public static final int main=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
