package eu.nornevio.alatino;

public final class R {
    public static final class array {
        public static final int font_array=0x7f050002;
        public static final int font_values=0x7f050003;
        public static final int textsiz_array=0x7f050000;
        public static final int textsiz_values=0x7f050001;
        public static final int versionilist_size=0x7f050004;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        public static final int black=0x7f060001;
        public static final int deep_blue=0x7f060004;
        public static final int plain_grey=0x7f060005;
        public static final int trans_black=0x7f060003;
        public static final int white=0x7f060000;
        public static final int white_bitaplha=0x7f060002;
    }
    public static final class drawable {
        public static final int agostino=0x7f020000;
        public static final int apuleio=0x7f020001;
        public static final int bookoriginal=0x7f020002;
        public static final int catone=0x7f020003;
        public static final int catullo=0x7f020004;
        public static final int cesare=0x7f020005;
        public static final int cicerone=0x7f020006;
        public static final int cornelio_nepote=0x7f020007;
        public static final int eutropio=0x7f020008;
        public static final int fedro=0x7f020009;
        public static final int gellio=0x7f02000a;
        public static final int giovenale=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int livio=0x7f02000d;
        public static final int lucrezio=0x7f02000e;
        public static final int orazio=0x7f02000f;
        public static final int ovidio=0x7f020010;
        public static final int petronio=0x7f020011;
        public static final int plinio_il_giovane=0x7f020012;
        public static final int plinio_il_vecchio=0x7f020013;
        public static final int quintiliano=0x7f020014;
        public static final int radialback=0x7f020015;
        public static final int sallustio=0x7f020016;
        public static final int seneca=0x7f020017;
        public static final int svetonio=0x7f020018;
        public static final int tacito=0x7f020019;
        public static final int tibullo=0x7f02001a;
        public static final int versioni_varie=0x7f02001b;
        public static final int virgilio=0x7f02001c;
        public static final int vitruvio=0x7f02001d;
    }
    public static final class id {
        public static final int CheckBoxSearch=0x7f0b0015;
        public static final int Esci=0x7f0b0029;
        public static final int InfoAutore=0x7f0b002d;
        public static final int LinearLayout01=0x7f0b0002;
        public static final int LinearLayout02=0x7f0b0024;
        public static final int ListViewLista=0x7f0b000f;
        public static final int Nascondi=0x7f0b0028;
        public static final int Opzioni=0x7f0b0027;
        public static final int ScrollLayout02=0x7f0b0006;
        public static final int TextView01=0x7f0b0011;
        public static final int TextView02=0x7f0b0012;
        public static final int TextViewAutore=0x7f0b0025;
        public static final int TextViewFiltroAutoreDesc=0x7f0b0016;
        public static final int TextViewInfoAutoreAltre=0x7f0b000c;
        public static final int TextViewInfoAutoreAltreTitle=0x7f0b000b;
        public static final int TextViewInfoAutoreBio=0x7f0b0008;
        public static final int TextViewInfoAutoreBioTitle=0x7f0b0007;
        public static final int TextViewInfoAutoreOpere=0x7f0b000a;
        public static final int TextViewInfoAutoreOpereTitle=0x7f0b0009;
        public static final int TextViewLastDesc=0x7f0b001d;
        public static final int TextViewListaTitle=0x7f0b000e;
        public static final int TextViewNomeAutore=0x7f0b0004;
        public static final int TextViewNumVersioni=0x7f0b0005;
        public static final int TextViewTitolo=0x7f0b0023;
        public static final int author_icon=0x7f0b0010;
        public static final int author_image=0x7f0b0003;
        public static final int camporicerca=0x7f0b0014;
        public static final int childname=0x7f0b0000;
        public static final int condividi=0x7f0b002b;
        public static final int container=0x7f0b0013;
        public static final int containerautore=0x7f0b0001;
        public static final int containerlista=0x7f0b000d;
        public static final int containervers=0x7f0b0022;
        public static final int copiatesto=0x7f0b002a;
        public static final int credits=0x7f0b002c;
        public static final int danascondere=0x7f0b001a;
        public static final int filtroautore=0x7f0b0017;
        public static final int ingnistruzioni=0x7f0b001b;
        public static final int lastvisitedTextView01=0x7f0b0020;
        public static final int lastvisitedTextView02=0x7f0b0021;
        public static final int lastvisited_icon=0x7f0b001f;
        public static final int lastvisitedlayout=0x7f0b001e;
        public static final int radialback=0x7f0b0026;
        public static final int riga=0x7f0b0018;
        public static final int riga2=0x7f0b001c;
        public static final int search=0x7f0b0019;
    }
    public static final class integer {
        public static final int RESULT_CLOSE_ALL=0x7f090000;
    }
    public static final class layout {
        public static final int child_row=0x7f030000;
        public static final int group_row=0x7f030001;
        public static final int infoautoreita=0x7f030002;
        public static final int listmain=0x7f030003;
        public static final int listview=0x7f030004;
        public static final int main=0x7f030005;
        public static final int rispostaita=0x7f030006;
    }
    public static final class menu {
        public static final int main_menu=0x7f0a0000;
        public static final int mini_menu_opz=0x7f0a0001;
        public static final int versione_ctxmenu=0x7f0a0002;
        public static final int versione_menu=0x7f0a0003;
    }
    public static final class string {
        public static final int allow=0x7f080043;
        public static final int app_author=0x7f080002;
        public static final int app_list=0x7f080003;
        public static final int app_name=0x7f080000;
        public static final int app_opt=0x7f080004;
        public static final int app_versione=0x7f080001;
        public static final int application_error=0x7f080044;
        public static final int autore=0x7f080020;
        public static final int autore_init_progress=0x7f080038;
        public static final int biografia=0x7f080021;
        public static final int buy_button=0x7f080047;
        public static final int check_license=0x7f080040;
        public static final int checking_license=0x7f080041;
        public static final int credits=0x7f080039;
        public static final int di=0x7f080035;
        public static final int dont_allow=0x7f080042;
        public static final int eula_accept=0x7f08003e;
        public static final int eula_refuse=0x7f08003f;
        public static final int eula_title=0x7f08003d;
        public static final int filtro_prompt=0x7f08000f;
        public static final int hotrovato=0x7f080034;
        public static final int infoautore_versioni=0x7f080037;
        public static final int ingnistruzioni=0x7f08000a;
        public static final int inserire_almeno=0x7f08003a;
        public static final int labelSubtitle=0x7f080012;
        public static final int lista_title=0x7f080036;
        public static final int menu_author=0x7f080005;
        public static final int menu_exit=0x7f080007;
        public static final int menu_hide=0x7f080006;
        public static final int menu_options=0x7f080008;
        public static final int morethanone=0x7f080017;
        public static final int no_filter=0x7f080010;
        public static final int noinfo=0x7f080022;
        public static final int not_found=0x7f080032;
        public static final int opere=0x7f080023;
        public static final int opt_author_filter=0x7f08001b;
        public static final int opt_credits=0x7f08002d;
        public static final int opt_fontsize=0x7f080026;
        public static final int opt_fontsizedesc=0x7f080029;
        public static final int opt_fonttitle=0x7f080027;
        public static final int opt_fonttitledesc=0x7f08002a;
        public static final int opt_maxres=0x7f080028;
        public static final int opt_maxresdesc=0x7f08002b;
        public static final int opt_search=0x7f08002c;
        public static final int opt_single_words=0x7f08001c;
        public static final int opt_title_too=0x7f08002f;
        public static final int opt_title_toodesc=0x7f080030;
        public static final int opt_visual=0x7f080025;
        public static final int opt_visualdesc=0x7f08002e;
        public static final int other_info=0x7f080024;
        public static final int personalize=0x7f08001d;
        public static final int pleasewait=0x7f080018;
        public static final int quit_button=0x7f080048;
        public static final int results=0x7f080033;
        public static final int rw_prompt=0x7f08000e;
        public static final int search=0x7f08000c;
        public static final int search_algo_def=0x7f080013;
        public static final int search_algo_single=0x7f080014;
        public static final int search_in_progress=0x7f080031;
        public static final int search_in_title=0x7f08001a;
        public static final int search_init_complete=0x7f08000d;
        public static final int search_init_progress=0x7f08000b;
        public static final int search_no_matches=0x7f080016;
        public static final int search_too_much_matches=0x7f080015;
        public static final int share=0x7f080009;
        public static final int title=0x7f080019;
        public static final int traduzione=0x7f08001e;
        public static final int traduzione_copy=0x7f08003b;
        public static final int traduzione_credits=0x7f08003c;
        public static final int unlicensed_dialog_body=0x7f080046;
        public static final int unlicensed_dialog_title=0x7f080045;
        public static final int update_DB_inprogress=0x7f080011;
        public static final int versione_latina=0x7f08001f;
        public static final int warn_free=0x7f080049;
        public static final int warn_free_link=0x7f08004a;
    }
    public static final class style {
        public static final int CodeFontMain=0x7f070000;
        public static final int CodeFontTitle=0x7f070001;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
