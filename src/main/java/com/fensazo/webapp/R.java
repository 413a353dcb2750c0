package com.fensazo.webapp;

public final class R {

    public static final class color {
        public static int accent = 2131099673;
        public static int background_color = 2131099678;
        public static int background_light = 2131099681;
        public static int black = 2131099686;
        public static int border_light = 2131099687;
        public static int btn_color = 2131099694;
        public static int buttonColor = 2131099695;
        public static int colorAccent = 2131099704;
        public static int colorPrimary = 2131099706;
        public static int colorPrimaryDark = 2131099707;
        public static int danger_color = 2131099723;
        public static int divider_color = 2131099769;
        public static int failed = 2131099772;
        public static int grey = 2131099776;
        public static int ic_launcher_background = 2131099781;
        public static int link_color = 2131099785;
        public static int on_hold = 2131100443;
        public static int primary_color = 2131100444;
        public static int secondary_color = 2131100461;
        public static int shimmer_color = 2131100466;
        public static int success = 2131100467;
        public static int success_color = 2131100468;
        public static int text = 2131100477;
        public static int textColor = 2131100478;
        public static int text_primary = 2131100479;
        public static int text_secondary = 2131100480;
        public static int warning_color = 2131100487;
        public static int white = 2131100488;

        private color() {
        }
    }

    public static final class drawable {
        public static int alert_dialog_background = 2131230840;
        public static int bbps_logo = 2131230844;
        public static int bottom_sheet_background = 2131230857;
        public static int btn_background = 2131230858;
        public static int circle_danger_bg = 2131230870;
        public static int circle_primary_bg = 2131230871;
        public static int circle_success_bg = 2131230873;
        public static int device_info_background = 2131230900;
        public static int fingerprint_24px = 2131230901;
        public static int gradiant = 2131230908;
        public static int ic_alert_circle = 2131230915;
        public static int ic_baseline_account_balance_24 = 2131230917;
        public static int ic_baseline_add_circle_24 = 2131230918;
        public static int ic_baseline_arrow_back_24 = 2131230919;
        public static int ic_baseline_currency_rupee_24 = 2131230920;
        public static int ic_baseline_document_scanner_24 = 2131230921;
        public static int ic_baseline_hourglass_top_24 = 2131230922;
        public static int ic_baseline_language_24 = 2131230923;
        public static int ic_baseline_phone_android_24 = 2131230924;
        public static int ic_check_circle = 2131230931;
        public static int ic_close_circle = 2131230934;
        public static int ic_home = 2131230939;
        public static int ic_launcher_background = 2131230943;
        public static int ic_launcher_foreground = 2131230944;
        public static int ic_notification = 2131230955;
        public static int ic_notification_icon = 2131230956;
        public static int ic_outline_home_24 = 2131230958;
        public static int ic_print = 2131230959;
        public static int ic_reload = 2131230960;
        public static int ic_share = 2131230962;
        public static int ic_sync = 2131230964;
        public static int ic_ticket = 2131230965;
        public static int loadingimg = 2131230974;
        public static int logo = 2131230978;
        public static int no_internet = 2131231038;
        public static int person_24px = 2131231054;
        public static int process_icon = 2131231056;
        public static int progress_drawable = 2131231057;
        public static int splashscreen = 2131231072;
        public static int success_icon = 2131231075;
        public static int topbar_boarder_bottom = 2131231079;
        public static int topbar_gradient_bg = 2131231080;

        private drawable() {
        }
    }

    public static final class id {
        public static int SlipUserMobileNumber = 2131296268;
        public static int addOrRemoveFabBankBtn = 2131296330;
        public static int aepsAadhaarNumber = 2131296333;
        public static int aepsAadhaarNumberrLayout = 2131296334;
        public static int aepsAmounRadio500 = 2131296335;
        public static int aepsAmounRadioGroup1000 = 2131296336;
        public static int aepsAmounRadioGroup10000 = 2131296337;
        public static int aepsAmounRadioGroup2000 = 2131296338;
        public static int aepsAmounRadioGroup3000 = 2131296339;
        public static int aepsAmounRadioGroup5000 = 2131296340;
        public static int aepsAmount = 2131296341;
        public static int aepsAmountLayout = 2131296342;
        public static int aepsAmountRadioGroup = 2131296343;
        public static int aepsAmountRadioGroupScView = 2131296344;
        public static int aepsBank = 2131296345;
        public static int aepsBankLayout = 2131296346;
        public static int aepsCaptureFingerprintBtn = 2131296347;
        public static int aepsCoordinatorLayout = 2131296348;
        public static int aepsFavBankImg1 = 2131296349;
        public static int aepsFavBankImg2 = 2131296350;
        public static int aepsFavBankImg3 = 2131296351;
        public static int aepsFavBankImg4 = 2131296352;
        public static int aepsFavBankImg5 = 2131296353;
        public static int aepsMiniStatement = 2131296354;
        public static int aepsMiniStatementListContainer = 2131296355;
        public static int aepsMobileNumber = 2131296356;
        public static int aepsMobileNumberLayout = 2131296357;
        public static int aepsServerListRadio1 = 2131296358;
        public static int aepsServerListRadio2 = 2131296359;
        public static int aepsServerListRadio3 = 2131296360;
        public static int aepsServerListRadio4 = 2131296361;
        public static int aepsServerListRadioGroup = 2131296362;
        public static int aepsServerListScView = 2131296363;
        public static int aepsTransTypeRadioCashWithDrawl = 2131296364;
        public static int aepsTransTypeRadioGroup = 2131296365;
        public static int aepsTransTypeRadioGroupAadhaarPay = 2131296366;
        public static int aepsTransTypeRadioGroupBalanceEnquiry = 2131296367;
        public static int aepsTransTypeRadioGroupMiniStatement = 2131296368;
        public static int aepsTransTypeScView = 2131296369;
        public static int aepsfavBankGroupLinearView = 2131296370;
        public static int aepsfavBankGroupScView = 2131296371;
        public static int aepsmessageTextView = 2131296372;
        public static int amountLabel = 2131296378;
        public static int amountRow = 2131296379;
        public static int amountValue = 2131296380;
        public static int bottomMenu = 2131296407;
        public static int btnNoConnection = 2131296420;
        public static int btnPickLocation = 2131296421;
        public static int categoryLogo = 2131296437;
        public static int changeDeviceBtn = 2131296453;
        public static int checkStatusBtn = 2131296454;
        public static int companyLogo = 2131296465;
        public static int complaintBtn = 2131296466;
        public static int complaintInfo = 2131296467;
        public static int constraintLayout = 2131296471;
        public static int coordinatorLayout = 2131296479;
        public static int customerTermAccept = 2131296487;
        public static int dateValue = 2131296490;
        public static int deviceMantra = 2131296503;
        public static int deviceRadioGroup = 2131296504;
        public static int dialogAnimation_view = 2131296505;
        public static int dialogBtnGoHome = 2131296506;
        public static int dialogImageView = 2131296507;
        public static int dialogMessage = 2131296508;
        public static int dialogSuccessOrFailure = 2131296509;
        public static int dialog_btn_okay = 2131296510;
        public static int dynamicParamsContainer = 2131296528;
        public static int errorLayout = 2131296542;
        public static int errorText = 2131296543;
        public static int etAadhaarNo = 2131296545;
        public static int etAddress1 = 2131296546;
        public static int etAddress2 = 2131296547;
        public static int etDistrictId = 2131296549;
        public static int etDob = 2131296550;
        public static int etEmail = 2131296551;
        public static int etFirstName = 2131296552;
        public static int etLastName = 2131296553;
        public static int etLatitude = 2131296554;
        public static int etLongitude = 2131296555;
        public static int etMerchantRefId = 2131296556;
        public static int etMiddleName = 2131296557;
        public static int etMobileNo = 2131296558;
        public static int etPanNo = 2131296559;
        public static int etPincode = 2131296560;
        public static int etShopName = 2131296561;
        public static int etStateId = 2131296562;
        public static int etUdf1 = 2131296563;
        public static int etUdf2 = 2131296564;
        public static int etUdf3 = 2131296565;
        public static int fingerprintImg = 2131296577;
        public static int homeBtn = 2131296611;
        public static int ivLogIcon = 2131296637;
        public static int linearLayout = 2131296692;
        public static int loadingAnimationView = 2131296704;
        public static int loadingLayout = 2131296705;
        public static int loadingText = 2131296706;
        public static int logDataContainer = 2131296707;
        public static int logDataKeyTextView = 2131296708;
        public static int logDataLayout = 2131296709;
        public static int logosHeader = 2131296710;
        public static int mAtmAmounRadio500 = 2131296714;
        public static int mAtmAmounRadioGroup1000 = 2131296715;
        public static int mAtmAmounRadioGroup10000 = 2131296716;
        public static int mAtmAmounRadioGroup2000 = 2131296717;
        public static int mAtmAmounRadioGroup3000 = 2131296718;
        public static int mAtmAmounRadioGroup5000 = 2131296719;
        public static int mAtmAmountRadioGroup = 2131296720;
        public static int mAtmAmountRadioGroupScView = 2131296721;
        public static int mAtmSlipAmount = 2131296722;
        public static int mAtmSlipAmountLayout = 2131296723;
        public static int mAtmSlipBalance = 2131296724;
        public static int mAtmSlipBankRrn = 2131296725;
        public static int mAtmSlipBcNameLayout = 2131296726;
        public static int mAtmSlipCardNumber = 2131296727;
        public static int mAtmSlipDate = 2131296728;
        public static int mAtmSlipImage2 = 2131296729;
        public static int mAtmSlipMobileNumber = 2131296730;
        public static int mAtmSlipName = 2131296731;
        public static int mAtmSlipTextLayout = 2131296732;
        public static int mAtmSlipTxnId = 2131296733;
        public static int mAtmSlipTxnType = 2131296734;
        public static int mAtmSlipUserId = 2131296735;
        public static int mAtmTxnDetailsPrintLayout = 2131296736;
        public static int mainLayout = 2131296737;
        public static int matmAmount = 2131296763;
        public static int matmAmountLayout = 2131296764;
        public static int matmDeviceScView = 2131296765;
        public static int matmMobileNumber = 2131296766;
        public static int matmMobileNumberLayout = 2131296767;
        public static int matmSubmitBtn = 2131296768;
        public static int messageTextView = 2131296771;
        public static int myWebView = 2131296808;
        public static int noDataLayout = 2131296820;
        public static int noInternetLottie = 2131296821;
        public static int operatorLogo = 2131296847;
        public static int operatorLogoLayout = 2131296848;
        public static int operatorText = 2131296849;
        public static int orderIdLabel = 2131296850;
        public static int orderIdValue = 2131296851;
        public static int printBtn = 2131296871;
        public static int radio_button_1 = 2131296878;
        public static int relativeLayout = 2131296890;
        public static int returnHomeBtn = 2131296893;
        public static int returnHomeBtn2 = 2131296894;
        public static int scroll_view = 2131296924;
        public static int selectedDeviceNameTv = 2131296938;
        public static int shareBtn = 2131296940;
        public static int shimmer = 2131296943;
        public static int splashImage = 2131296960;
        public static int statusIcon = 2131296979;
        public static int statusTitle = 2131296980;
        public static int statusValue = 2131296981;
        public static int topAppBar = 2131297028;
        public static int transTypeRadioCashWithDrawl = 2131297033;
        public static int transTypeRadioGroup = 2131297034;
        public static int transTypeRadioGroupBalanceEnquiry = 2131297035;
        public static int transTypeScView = 2131297036;
        public static int transactionDetailsLayout = 2131297037;
        public static int tvAmount = 2131297049;
        public static int tvDate = 2131297053;
        public static int tvLogDate = 2131297054;
        public static int tvLogRemarks = 2131297055;
        public static int tvLogStatus = 2131297056;
        public static int tvNarration = 2131297059;
        public static int tvType = 2131297061;
        public static int txtNoConnection = 2131297092;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_aeps = 2131492898;
        public static int activity_aeps_onboarding = 2131492899;
        public static int activity_aeps_two_factor = 2131492900;
        public static int activity_digital_service_transactions = 2131492904;
        public static int activity_main = 2131492907;
        public static int activity_micro_atm = 2131492908;
        public static int activity_micro_atm_success_or_failed = 2131492909;
        public static int activity_splash = 2131492910;
        public static int activity_transactions = 2131492911;
        public static int alert_dialog_layout = 2131492914;
        public static int dropdown = 2131492937;
        public static int item_log_data = 2131492947;
        public static int ministatement_row_item = 2131492968;
        public static int progress_dialog = 2131493008;
        public static int shimmer_dashboard_layout = 2131493012;
        public static int shimmer_home_fragments = 2131493013;

        private layout() {
        }
    }

    public static final class menu {
        public static int topbar_with_back_menu = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int camera = 2131820544;
        public static int failed = 2131820545;
        public static int kyc = 2131820547;
        public static int loading = 2131820548;
        public static int no_internet = 2131820549;
        public static int success = 2131820550;
        public static int updatedkyc = 2131820551;
        public static int wallet = 2131820552;

        private raw() {
        }
    }

    public static final class string {
        public static int aadhaar_number = 2131886173;
        public static int aeps = 2131886206;
        public static int aeps_customer_terms = 2131886207;
        public static int app_name = 2131886211;
        public static int bank_name = 2131886214;
        public static int capture_fingerprint = 2131886228;
        public static int gcm_defaultSenderId = 2131886286;
        public static int google_api_key = 2131886291;
        public static int google_app_id = 2131886292;
        public static int google_crash_reporting_api_key = 2131886293;
        public static int google_storage_bucket = 2131886294;
        public static int help_line = 2131886296;
        public static int help_line_number = 2131886297;
        public static int help_line_number_WithoutDesign = 2131886298;
        public static int helplineWebsite = 2131886299;
        public static int micro_atm = 2131886344;
        public static int mobile_number = 2131886345;
        public static int project_id = 2131886426;
        public static int submit = 2131886528;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_FensaZo = 2131951706;
        public static int Theme_FensaZo = 2131952177;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
