package com.fenvibex.webplayer;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int bottom_bg=0x7f020000;
        public static final int brightness=0x7f020001;
        public static final int clock=0x7f020002;
        public static final int close=0x7f020003;
        public static final int close_off=0x7f020004;
        public static final int close_on=0x7f020005;
        public static final int column_butten_off=0x7f020006;
        public static final int column_butten_on=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int icon_pause=0x7f02000a;
        public static final int icon_play=0x7f02000b;
        public static final int intro=0x7f02000c;
        public static final int pop_border=0x7f02000d;
        public static final int pop_border_2=0x7f02000e;
        public static final int pop_border_3=0x7f02000f;
        public static final int reduction_off=0x7f020010;
        public static final int reduction_on=0x7f020011;
        public static final int sampleimg=0x7f020012;
        public static final int setup_off=0x7f020013;
        public static final int setup_on=0x7f020014;
        public static final int top_bg=0x7f020015;
        public static final int volume01=0x7f020016;
        public static final int volume02=0x7f020017;
        public static final int volume03=0x7f020018;
        public static final int volume04=0x7f020019;
        public static final int width_butten_off=0x7f02001a;
        public static final int width_butten_on=0x7f02001b;
        public static final int width_gradation_down=0x7f02001c;
        public static final int width_gradation_up=0x7f02001d;
        public static final int fenvibex_icon_backward_glow=0x7f02001e;
        public static final int fenvibex_icon_backward_normal=0x7f02001f;
        public static final int fenvibex_icon_close=0x7f020020;
        public static final int fenvibex_icon_forward_glow=0x7f020021;
        public static final int fenvibex_icon_forward_normal=0x7f020022;
        public static final int fenvibex_icon_lock=0x7f020023;
        public static final int fenvibex_icon_lock_glow=0x7f020024;
        public static final int fenvibex_icon_pause_glow=0x7f020025;
        public static final int fenvibex_icon_pause_normal=0x7f020026;
        public static final int fenvibex_icon_play_glow=0x7f020027;
        public static final int fenvibex_icon_play_normal=0x7f020028;
        public static final int fenvibex_icon_screen_x=0x7f020029;
        public static final int fenvibex_icon_seekbar_thumb=0x7f02002a;
        public static final int fenvibex_icon_set=0x7f02002b;
        public static final int fenvibex_icon_size_glow=0x7f02002c;
        public static final int fenvibex_icon_size_normal=0x7f02002d;
        public static final int fenvibex_icon_speeddown=0x7f02002e;
        public static final int fenvibex_icon_speeddown_glow=0x7f02002f;
        public static final int fenvibex_icon_speedup=0x7f020030;
        public static final int fenvibex_icon_speedup_glow=0x7f020031;
        public static final int fenvibex_icon_stop_glow=0x7f020032;
        public static final int fenvibex_icon_stop_normal=0x7f020033;
        public static final int fenvibex_player_backward=0x7f020034;
        public static final int fenvibex_player_forward=0x7f020035;
        public static final int fenvibex_player_item_bg=0x7f020036;
        public static final int fenvibex_player_item_bg2=0x7f020037;
        public static final int fenvibex_player_pause=0x7f020038;
        public static final int fenvibex_player_play=0x7f020039;
        public static final int fenvibex_player_seekbar=0x7f02003a;
        public static final int fenvibex_player_size=0x7f02003b;
        public static final int fenvibex_player_speed_high=0x7f02003c;
        public static final int fenvibex_player_speed_low=0x7f02003d;
        public static final int fenvibex_player_stop=0x7f02003e;
        public static final int fenvibex_progress_bar=0x7f02003f;
        public static final int zoom_off=0x7f020040;
        public static final int zoom_on=0x7f020041;
    }
    public static final class id {
        public static final int action_settings=0x7f080027;
        public static final int all_layout=0x7f080023;
        public static final int bottom_layout=0x7f080026;
        public static final int info_bg=0x7f080007;
        public static final int info_bg2=0x7f08000a;
        public static final int inload=0x7f080001;
        public static final int lock_overlay_button=0x7f08001a;
        public static final int option_overlay=0x7f080013;
        public static final int player_close=0x7f080012;
        public static final int player_loading=0x7f080005;
        public static final int player_loading_buf=0x7f080006;
        public static final int player_overlay_audio=0x7f080025;
        public static final int player_overlay_backward=0x7f080020;
        public static final int player_overlay_battery=0x7f080010;
        public static final int player_overlay_bottom=0x7f080019;
        public static final int player_overlay_forward=0x7f080021;
        public static final int player_overlay_header=0x7f08000e;
        public static final int player_overlay_info=0x7f080008;
        public static final int player_overlay_info2=0x7f08000b;
        public static final int player_overlay_length=0x7f08001d;
        public static final int player_overlay_play=0x7f08000d;
        public static final int player_overlay_seekbar=0x7f08001c;
        public static final int player_overlay_size=0x7f08001e;
        public static final int player_overlay_speeddown=0x7f08001f;
        public static final int player_overlay_speedup=0x7f080022;
        public static final int player_overlay_subtitle=0x7f080024;
        public static final int player_overlay_systime=0x7f080011;
        public static final int player_overlay_time=0x7f08001b;
        public static final int player_overlay_title=0x7f08000f;
        public static final int player_surface=0x7f080004;
        public static final int player_surface_frame=0x7f080003;
        public static final int player_surface_frame_all=0x7f080002;
        public static final int player_volume_set=0x7f080009;
        public static final int progress_overlay=0x7f080014;
        public static final int speed0_8=0x7f080015;
        public static final int speed1_0=0x7f080016;
        public static final int speed1_5=0x7f080017;
        public static final int speed2_0=0x7f080018;
        public static final int splashLayout=0x7f080000;
        public static final int web_id=0x7f08000c;
    }
    public static final class layout {
        public static final int intro=0x7f030000;
        public static final int main=0x7f030001;
        public static final int fenvibex_player=0x7f030002;
        public static final int fenvibex_player_old=0x7f030003;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
