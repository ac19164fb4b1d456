package ua.selnezo;

// String resource ids for third-party library entries.
public final class R$string {
	/**
	 * Each value is a packed resource id: package byte 0x7f, type byte 0x12 shared by every string
	 * in this class, and a 16-bit entry index. For example, 0x7f12077c is entry 0x077c, which is
	 * 1916. The resource build assigns these numbers, so they can move whenever a string resource
	 * is added or removed. Never store them, or copy the literal anywhere, expecting it to stay
	 * stable across builds. Because they are static final int constants, javac copies each value
	 * into every class that reads it. Code compiled against an older copy keeps the old number, so
	 * rebuild callers together with this class.
	 */
	public static final int library_LeakCanary_licenseId=0x7f12077c;
	public static final int library_LeakCanary_repositoryLink=0x7f12077d;
	public static final int library_LoganSquare_author=0x7f12077e;
	public static final int library_LoganSquare_authorWebsite=0x7f12077f;
	public static final int library_LoganSquare_classPath=0x7f120780;
	/**
	 * isOpenSource lives in the string table, so the id resolves to text, not a boolean resource.
	 * Reading it as a flag means fetching the string and interpreting it.
	 */
	public static final int library_LoganSquare_isOpenSource=0x7f120781;
	public static final int library_LoganSquare_libraryDescription=0x7f120782;
	public static final int library_LoganSquare_libraryName=0x7f120783;
	public static final int library_LoganSquare_libraryVersion=0x7f120784;
	public static final int library_LoganSquare_libraryWebsite=0x7f120785;
	public static final int library_LoganSquare_licenseId=0x7f120786;
	/**
	 * Only some libraries carry owner and year entries, and these two appear together in each case
	 * shown here.
	 */
	public static final int library_LoganSquare_owner=0x7f120787;
	public static final int library_LoganSquare_repositoryLink=0x7f120788;
	/**
	 * year is also a string resource, not an integer. Treat it as text when loading it.
	 */
	public static final int library_LoganSquare_year=0x7f120789;
	public static final int library_MarkView_author=0x7f12078a;
	public static final int library_MarkView_authorWebsite=0x7f12078b;
	public static final int library_MarkView_classPath=0x7f12078c;
	public static final int library_MarkView_isOpenSource=0x7f12078d;
	public static final int library_MarkView_libraryDescription=0x7f12078e;
	public static final int library_MarkView_libraryName=0x7f12078f;
	public static final int library_MarkView_libraryVersion=0x7f120790;
	public static final int library_MarkView_libraryWebsite=0x7f120791;
	public static final int library_MarkView_licenseId=0x7f120792;
	public static final int library_MarkView_repositoryLink=0x7f120793;
	/**
	 * "MaterialRangeBar" sorts before "MaterialishProgress" because uppercase 'R' (0x52) is below
	 * lowercase 'i' (0x69). Look entries up by exact field name, not by a case-insensitive scan.
	 */
	public static final int library_MaterialRangeBar_author=0x7f120794;
	public static final int library_MaterialRangeBar_authorWebsite=0x7f120795;
	public static final int library_MaterialRangeBar_classPath=0x7f120796;
	public static final int library_MaterialRangeBar_isOpenSource=0x7f120797;
	public static final int library_MaterialRangeBar_libraryDescription=0x7f120798;
	public static final int library_MaterialRangeBar_libraryName=0x7f120799;
	public static final int library_MaterialRangeBar_libraryVersion=0x7f12079a;
	public static final int library_MaterialRangeBar_libraryWebsite=0x7f12079b;
	public static final int library_MaterialRangeBar_licenseId=0x7f12079c;
	public static final int library_MaterialRangeBar_repositoryLink=0x7f12079d;
	public static final int library_MaterialishProgress_author=0x7f12079e;
	public static final int library_MaterialishProgress_authorWebsite=0x7f12079f;
	public static final int library_MaterialishProgress_classPath=0x7f1207a0;
	public static final int library_MaterialishProgress_isOpenSource=0x7f1207a1;
	public static final int library_MaterialishProgress_libraryDescription=0x7f1207a2;
	public static final int library_MaterialishProgress_libraryName=0x7f1207a3;
	public static final int library_MaterialishProgress_libraryVersion=0x7f1207a4;
	public static final int library_MaterialishProgress_libraryWebsite=0x7f1207a5;
	public static final int library_MaterialishProgress_licenseId=0x7f1207a6;
	public static final int library_MaterialishProgress_repositoryLink=0x7f1207a7;
	public static final int library_NanoTasks_author=0x7f1207a8;
	public static final int library_NanoTasks_authorWebsite=0x7f1207a9;
	public static final int library_NanoTasks_classPath=0x7f1207aa;
	public static final int library_NanoTasks_isOpenSource=0x7f1207ab;
	public static final int library_NanoTasks_libraryDescription=0x7f1207ac;
	public static final int library_NanoTasks_libraryName=0x7f1207ad;
	public static final int library_NanoTasks_libraryVersion=0x7f1207ae;
	public static final int library_NanoTasks_libraryWebsite=0x7f1207af;
	public static final int library_NanoTasks_licenseId=0x7f1207b0;
	public static final int library_NanoTasks_repositoryLink=0x7f1207b1;
	public static final int library_NineOldAndroids_author=0x7f1207b2;
	public static final int library_NineOldAndroids_authorWebsite=0x7f1207b3;
	public static final int library_NineOldAndroids_classPath=0x7f1207b4;
	public static final int library_NineOldAndroids_isOpenSource=0x7f1207b5;
	public static final int library_NineOldAndroids_libraryDescription=0x7f1207b6;
	public static final int library_NineOldAndroids_libraryName=0x7f1207b7;
	public static final int library_NineOldAndroids_libraryVersion=0x7f1207b8;
	public static final int library_NineOldAndroids_libraryWebsite=0x7f1207b9;
	public static final int library_NineOldAndroids_licenseId=0x7f1207ba;
	public static final int library_NineOldAndroids_owner=0x7f1207bb;
	public static final int library_NineOldAndroids_repositoryLink=0x7f1207bc;
	public static final int library_NineOldAndroids_year=0x7f1207bd;
	/**
	 * This library has no authorWebsite entry, so a name built as library_OkHttp_authorWebsite
	 * matches no field here. Which fields exist differs from library to library, so any code that
	 * assembles these names must handle an absent entry rather than assume all ten or twelve keys.
	 */
	public static final int library_OkHttp_author=0x7f1207be;
	public static final int library_OkHttp_classPath=0x7f1207bf;
	public static final int library_OkHttp_isOpenSource=0x7f1207c0;
	public static final int library_OkHttp_libraryDescription=0x7f1207c1;
	public static final int library_OkHttp_libraryName=0x7f1207c2;
	public static final int library_OkHttp_libraryVersion=0x7f1207c3;
	public static final int library_OkHttp_libraryWebsite=0x7f1207c4;
	public static final int library_OkHttp_licenseId=0x7f1207c5;
	public static final int library_OkHttp_owner=0x7f1207c6;
	public static final int library_OkHttp_repositoryLink=0x7f1207c7;
	public static final int library_OkHttp_year=0x7f1207c8;
	public static final int library_Otto_author=0x7f1207c9;
	public static final int library_Otto_authorWebsite=0x7f1207ca;
	public static final int library_Otto_classPath=0x7f1207cb;
	public static final int library_Otto_isOpenSource=0x7f1207cc;
	public static final int library_Otto_libraryDescription=0x7f1207cd;
	public static final int library_Otto_libraryName=0x7f1207ce;
	public static final int library_Otto_libraryVersion=0x7f1207cf;
	public static final int library_Otto_libraryWebsite=0x7f1207d0;
	public static final int library_Otto_licenseId=0x7f1207d1;
	public static final int library_Otto_owner=0x7f1207d2;
	public static final int library_Otto_repositoryLink=0x7f1207d3;
	public static final int library_Otto_year=0x7f1207d4;
	public static final int library_PagerSlidingTabStrip_author=0x7f1207d5;
	public static final int library_PagerSlidingTabStrip_classPath=0x7f1207d6;
	public static final int library_PagerSlidingTabStrip_isOpenSource=0x7f1207d7;
	public static final int library_PagerSlidingTabStrip_libraryDescription=0x7f1207d8;
	public static final int library_PagerSlidingTabStrip_libraryName=0x7f1207d9;
	public static final int library_PagerSlidingTabStrip_libraryVersion=0x7f1207da;
	public static final int library_PagerSlidingTabStrip_libraryWebsite=0x7f1207db;
	public static final int library_PagerSlidingTabStrip_licenseId=0x7f1207dc;
	public static final int library_PagerSlidingTabStrip_owner=0x7f1207dd;
	public static final int library_PagerSlidingTabStrip_repositoryLink=0x7f1207de;
	public static final int library_PagerSlidingTabStrip_year=0x7f1207df;
	/**
	 * There is no classPath entry for this library, unlike most of its neighbours.
	 */
	public static final int library_Paper_author=0x7f1207e0;
	public static final int library_Paper_authorWebsite=0x7f1207e1;
	public static final int library_Paper_isOpenSource=0x7f1207e2;
	public static final int library_Paper_libraryDescription=0x7f1207e3;
	public static final int library_Paper_libraryName=0x7f1207e4;
	public static final int library_Paper_libraryVersion=0x7f1207e5;
	public static final int library_Paper_libraryWebsite=0x7f1207e6;
	public static final int library_Paper_licenseId=0x7f1207e7;
	public static final int library_Paper_repositoryLink=0x7f1207e8;
	public static final int library_Paralloid_author=0x7f1207e9;
	public static final int library_Paralloid_classPath=0x7f1207ea;
	public static final int library_Paralloid_isOpenSource=0x7f1207eb;
	public static final int library_Paralloid_libraryDescription=0x7f1207ec;
	public static final int library_Paralloid_libraryName=0x7f1207ed;
	public static final int library_Paralloid_libraryVersion=0x7f1207ee;
	public static final int library_Paralloid_libraryWebsite=0x7f1207ef;
	public static final int library_Paralloid_licenseId=0x7f1207f0;
	public static final int library_Paralloid_owner=0x7f1207f1;
	public static final int library_Paralloid_repositoryLink=0x7f1207f2;
	public static final int library_Paralloid_year=0x7f1207f3;
	public static final int library_Picasso_author=0x7f1207f4;
	public static final int library_Picasso_classPath=0x7f1207f5;
	public static final int library_Picasso_isOpenSource=0x7f1207f6;
	public static final int library_Picasso_libraryDescription=0x7f1207f7;
	public static final int library_Picasso_libraryName=0x7f1207f8;
	public static final int library_Picasso_libraryVersion=0x7f1207f9;
	public static final int library_Picasso_libraryWebsite=0x7f1207fa;
	public static final int library_Picasso_licenseId=0x7f1207fb;
	public static final int library_Picasso_owner=0x7f1207fc;
	public static final int library_Picasso_repositoryLink=0x7f1207fd;
	public static final int library_Picasso_year=0x7f1207fe;
	public static final int library_ProcessPhoenix_author=0x7f1207ff;
	public static final int library_ProcessPhoenix_authorWebsite=0x7f120800;
	public static final int library_ProcessPhoenix_classPath=0x7f120801;
	public static final int library_ProcessPhoenix_isOpenSource=0x7f120802;
	public static final int library_ProcessPhoenix_libraryDescription=0x7f120803;
	public static final int library_ProcessPhoenix_libraryName=0x7f120804;
	public static final int library_ProcessPhoenix_libraryVersion=0x7f120805;
	public static final int library_ProcessPhoenix_libraryWebsite=0x7f120806;
	public static final int library_ProcessPhoenix_licenseId=0x7f120807;
	public static final int library_ProcessPhoenix_repositoryLink=0x7f120808;
	public static final int library_QuickReturn_author=0x7f120809;
	public static final int library_QuickReturn_authorWebsite=0x7f12080a;
	public static final int library_QuickReturn_isOpenSource=0x7f12080b;
	public static final int library_QuickReturn_libraryDescription=0x7f12080c;
	public static final int library_QuickReturn_libraryName=0x7f12080d;
	public static final int library_QuickReturn_libraryVersion=0x7f12080e;
	public static final int library_QuickReturn_libraryWebsite=0x7f12080f;
	public static final int library_QuickReturn_licenseId=0x7f120810;
	public static final int library_QuickReturn_repositoryLink=0x7f120811;
	public static final int library_RealmRecyclerView_author=0x7f120812;
	public static final int library_RealmRecyclerView_authorWebsite=0x7f120813;
	public static final int library_RealmRecyclerView_classPath=0x7f120814;
	public static final int library_RealmRecyclerView_isOpenSource=0x7f120815;
	public static final int library_RealmRecyclerView_libraryDescription=0x7f120816;
	public static final int library_RealmRecyclerView_libraryName=0x7f120817;
	public static final int library_RealmRecyclerView_libraryVersion=0x7f120818;
	public static final int library_RealmRecyclerView_libraryWebsite=0x7f120819;
	public static final int library_RealmRecyclerView_licenseId=0x7f12081a;
	public static final int library_RealmRecyclerView_repositoryLink=0x7f12081b;
	public static final int library_RealmSearchView_author=0x7f12081c;
	public static final int library_RealmSearchView_authorWebsite=0x7f12081d;
	public static final int library_RealmSearchView_classPath=0x7f12081e;
	public static final int library_RealmSearchView_isOpenSource=0x7f12081f;
	public static final int library_RealmSearchView_libraryDescription=0x7f120820;
	public static final int library_RealmSearchView_libraryName=0x7f120821;
	public static final int library_RealmSearchView_libraryVersion=0x7f120822;
	public static final int library_RealmSearchView_libraryWebsite=0x7f120823;
	public static final int library_RealmSearchView_licenseId=0x7f120824;
	public static final int library_RealmSearchView_repositoryLink=0x7f120825;
	/**
	 * "Realm_" comes after "RealmRecyclerView" and "RealmSearchView" because '_' (0x5f) is above
	 * the uppercase letters 'R' and 'S'.
	 */
	public static final int library_Realm_author=0x7f120826;
	public static final int library_Realm_authorWebsite=0x7f120827;
	public static final int library_Realm_classPath=0x7f120828;
	public static final int library_Realm_isOpenSource=0x7f120829;
	public static final int library_Realm_libraryDescription=0x7f12082a;
	public static final int library_Realm_libraryName=0x7f12082b;
	public static final int library_Realm_libraryVersion=0x7f12082c;
	public static final int library_Realm_libraryWebsite=0x7f12082d;
	public static final int library_Realm_licenseId=0x7f12082e;
	public static final int library_Realm_repositoryLink=0x7f12082f;
	public static final int library_RecyclerRenderers_author=0x7f120830;
	public static final int library_RecyclerRenderers_authorWebsite=0x7f120831;
	public static final int library_RecyclerRenderers_classPath=0x7f120832;
	public static final int library_RecyclerRenderers_isOpenSource=0x7f120833;
	public static final int library_RecyclerRenderers_libraryDescription=0x7f120834;
	public static final int library_RecyclerRenderers_libraryName=0x7f120835;
	public static final int library_RecyclerRenderers_libraryVersion=0x7f120836;
	public static final int library_RecyclerRenderers_libraryWebsite=0x7f120837;
	public static final int library_RecyclerRenderers_licenseId=0x7f120838;
	public static final int library_RecyclerRenderers_repositoryLink=0x7f120839;
	public static final int library_Retrofit_author=0x7f12083a;
	public static final int library_Retrofit_classPath=0x7f12083b;
	public static final int library_Retrofit_isOpenSource=0x7f12083c;
	public static final int library_Retrofit_libraryDescription=0x7f12083d;
	public static final int library_Retrofit_libraryName=0x7f12083e;
	public static final int library_Retrofit_libraryVersion=0x7f12083f;
	public static final int library_Retrofit_libraryWebsite=0x7f120840;
	public static final int library_Retrofit_licenseId=0x7f120841;
	public static final int library_Retrofit_owner=0x7f120842;
	public static final int library_Retrofit_repositoryLink=0x7f120843;
	public static final int library_Retrofit_year=0x7f120844;
	public static final int library_RxBinding_author=0x7f120845;
	public static final int library_RxBinding_classPath=0x7f120846;
	public static final int library_RxBinding_isOpenSource=0x7f120847;
	public static final int library_RxBinding_libraryDescription=0x7f120848;
	public static final int library_RxBinding_libraryName=0x7f120849;
	public static final int library_RxBinding_libraryVersion=0x7f12084a;
	public static final int library_RxBinding_libraryWebsite=0x7f12084b;
	public static final int library_RxBinding_licenseId=0x7f12084c;
	public static final int library_RxBinding_owner=0x7f12084d;
	public static final int library_RxBinding_repositoryLink=0x7f12084e;
	public static final int library_RxBinding_year=0x7f12084f;
	public static final int library_ShowcaseView_author=0x7f120850;
	public static final int library_ShowcaseView_authorWebsite=0x7f120851;
	public static final int library_ShowcaseView_classPath=0x7f120852;
	public static final int library_ShowcaseView_isOpenSource=0x7f120853;
	public static final int library_ShowcaseView_libraryDescription=0x7f120854;
	public static final int library_ShowcaseView_libraryName=0x7f120855;
	public static final int library_ShowcaseView_libraryVersion=0x7f120856;
	public static final int library_ShowcaseView_libraryWebsite=0x7f120857;
	public static final int library_ShowcaseView_licenseId=0x7f120858;
	public static final int library_ShowcaseView_owner=0x7f120859;
	public static final int library_ShowcaseView_repositoryLink=0x7f12085a;
	public static final int library_ShowcaseView_year=0x7f12085b;
	public static final int library_SuperRecyclerView_author=0x7f12085c;
	public static final int library_SuperRecyclerView_authorWebsite=0x7f12085d;
	public static final int library_SuperRecyclerView_classPath=0x7f12085e;
	public static final int library_SuperRecyclerView_isOpenSource=0x7f12085f;
	public static final int library_SuperRecyclerView_libraryDescription=0x7f120860;
	public static final int library_SuperRecyclerView_libraryName=0x7f120861;
	public static final int library_SuperRecyclerView_libraryVersion=0x7f120862;
	public static final int library_SuperRecyclerView_libraryWebsite=0x7f120863;
	public static final int library_SuperRecyclerView_licenseId=0x7f120864;
	public static final int library_SuperRecyclerView_repositoryLink=0x7f120865;
	/**
	 * This library has neither a classPath nor a libraryVersion entry. Code that shows a version
	 * for every entry gets nothing for this one.
	 */
	public static final int library_SupportLibrary_author=0x7f120866;
	public static final int library_SupportLibrary_authorWebsite=0x7f120867;
	public static final int library_SupportLibrary_isOpenSource=0x7f120868;
	public static final int library_SupportLibrary_libraryDescription=0x7f120869;
	public static final int library_SupportLibrary_libraryName=0x7f12086a;
	public static final int library_SupportLibrary_libraryWebsite=0x7f12086b;
	public static final int library_SupportLibrary_licenseId=0x7f12086c;
	public static final int library_SupportLibrary_owner=0x7f12086d;
	public static final int library_SupportLibrary_repositoryLink=0x7f12086e;
	public static final int library_SupportLibrary_year=0x7f12086f;
	public static final int library_Timber_author=0x7f120870;
	public static final int library_Timber_classPath=0x7f120871;
	public static final int library_Timber_isOpenSource=0x7f120872;
	public static final int library_Timber_libraryDescription=0x7f120873;
	public static final int library_Timber_libraryName=0x7f120874;
	public static final int library_Timber_libraryVersion=0x7f120875;
	public static final int library_Timber_libraryWebsite=0x7f120876;
	public static final int library_Timber_licenseId=0x7f120877;
	public static final int library_Timber_owner=0x7f120878;
	public static final int library_Timber_repositoryLink=0x7f120879;
	public static final int library_Timber_year=0x7f12087a;
	public static final int library_Unsplash_author=0x7f12087b;
	public static final int library_Unsplash_classPath=0x7f12087c;
	public static final int library_Unsplash_isOpenSource=0x7f12087d;
	public static final int library_Unsplash_libraryDescription=0x7f12087e;
	public static final int library_Unsplash_libraryName=0x7f12087f;
	public static final int library_Unsplash_libraryVersion=0x7f120880;
	public static final int library_Unsplash_libraryWebsite=0x7f120881;
	public static final int library_Unsplash_licenseId=0x7f120882;
	public static final int library_Unsplash_owner=0x7f120883;
	public static final int library_Unsplash_repositoryLink=0x7f120884;
	public static final int library_Unsplash_year=0x7f120885;
	public static final int library_WilliamChart_author=0x7f120886;
	public static final int library_WilliamChart_authorWebsite=0x7f120887;
	public static final int library_WilliamChart_isOpenSource=0x7f120888;
	public static final int library_WilliamChart_libraryDescription=0x7f120889;
	public static final int library_WilliamChart_libraryName=0x7f12088a;
	public static final int library_WilliamChart_libraryVersion=0x7f12088b;
	public static final int library_WilliamChart_libraryWebsite=0x7f12088c;
	public static final int library_WilliamChart_licenseId=0x7f12088d;
	public static final int library_WilliamChart_repositoryLink=0x7f12088e;
	/**
	 * Names are in ASCII order, so every name starting with an uppercase letter comes before the
	 * lowercase ones, and "WilliamChart" precedes "acra". Entry indices run without a gap from
	 * 0x077c to 0x08d9, which makes 350 ids. With this sorted, gap-free numbering, adding one key
	 * shifts every id that sorts after it by one.
	 */
	public static final int library_acra_author=0x7f12088f;
	public static final int library_acra_authorWebsite=0x7f120890;
	public static final int library_acra_classPath=0x7f120891;
	public static final int library_acra_isOpenSource=0x7f120892;
	public static final int library_acra_libraryDescription=0x7f120893;
	public static final int library_acra_libraryName=0x7f120894;
	public static final int library_acra_libraryVersion=0x7f120895;
	public static final int library_acra_libraryWebsite=0x7f120896;
	public static final int library_acra_licenseId=0x7f120897;
	public static final int library_acra_repositoryLink=0x7f120898;
	public static final int library_ahbottomnavigation_author=0x7f120899;
	public static final int library_ahbottomnavigation_authorWebsite=0x7f12089a;
	public static final int library_ahbottomnavigation_classPath=0x7f12089b;
	public static final int library_ahbottomnavigation_isOpenSource=0x7f12089c;
	public static final int library_ahbottomnavigation_libraryDescription=0x7f12089d;
	public static final int library_ahbottomnavigation_libraryName=0x7f12089e;
	public static final int library_ahbottomnavigation_libraryVersion=0x7f12089f;
	public static final int library_ahbottomnavigation_libraryWebsite=0x7f1208a0;
	public static final int library_ahbottomnavigation_licenseId=0x7f1208a1;
	public static final int library_ahbottomnavigation_repositoryLink=0x7f1208a2;
	public static final int library_alexei_author=0x7f1208a3;
	public static final int library_alexei_authorWebsite=0x7f1208a4;
	public static final int library_alexei_classPath=0x7f1208a5;
	public static final int library_alexei_isOpenSource=0x7f1208a6;
	public static final int library_alexei_libraryDescription=0x7f1208a7;
	public static final int library_alexei_libraryName=0x7f1208a8;
	public static final int library_alexei_libraryVersion=0x7f1208a9;
	public static final int library_alexei_libraryWebsite=0x7f1208aa;
	public static final int library_alexei_licenseId=0x7f1208ab;
	public static final int library_alexei_repositoryLink=0x7f1208ac;
	public static final int library_amulyakharetextdrawable_author=0x7f1208ad;
	public static final int library_amulyakharetextdrawable_authorWebsite=0x7f1208ae;
	public static final int library_amulyakharetextdrawable_classPath=0x7f1208af;
	public static final int library_amulyakharetextdrawable_isOpenSource=0x7f1208b0;
	public static final int library_amulyakharetextdrawable_libraryDescription=0x7f1208b1;
	public static final int library_amulyakharetextdrawable_libraryName=0x7f1208b2;
	public static final int library_amulyakharetextdrawable_libraryVersion=0x7f1208b3;
	public static final int library_amulyakharetextdrawable_libraryWebsite=0x7f1208b4;
	public static final int library_amulyakharetextdrawable_licenseId=0x7f1208b5;
	public static final int library_amulyakharetextdrawable_repositoryLink=0x7f1208b6;
	public static final int library_androidBetterpickers_author=0x7f1208b7;
	public static final int library_androidBetterpickers_authorWebsite=0x7f1208b8;
	public static final int library_androidBetterpickers_classPath=0x7f1208b9;
	public static final int library_androidBetterpickers_isOpenSource=0x7f1208ba;
	public static final int library_androidBetterpickers_libraryDescription=0x7f1208bb;
	public static final int library_androidBetterpickers_libraryName=0x7f1208bc;
	public static final int library_androidBetterpickers_libraryVersion=0x7f1208bd;
	public static final int library_androidBetterpickers_libraryWebsite=0x7f1208be;
	public static final int library_androidBetterpickers_licenseId=0x7f1208bf;
	public static final int library_androidBetterpickers_owner=0x7f1208c0;
	public static final int library_androidBetterpickers_repositoryLink=0x7f1208c1;
	public static final int library_androidBetterpickers_year=0x7f1208c2;
	public static final int library_androidIconify_author=0x7f1208c3;
	public static final int library_androidIconify_authorWebsite=0x7f1208c4;
	public static final int library_androidIconify_classPath=0x7f1208c5;
	public static final int library_androidIconify_isOpenSource=0x7f1208c6;
	public static final int library_androidIconify_libraryDescription=0x7f1208c7;
	public static final int library_androidIconify_libraryName=0x7f1208c8;
	public static final int library_androidIconify_libraryVersion=0x7f1208c9;
	public static final int library_androidIconify_libraryWebsite=0x7f1208ca;
	public static final int library_androidIconify_licenseId=0x7f1208cb;
	public static final int library_androidIconify_owner=0x7f1208cc;
	public static final int library_androidIconify_repositoryLink=0x7f1208cd;
	public static final int library_androidIconify_year=0x7f1208ce;
	public static final int library_androidStyledDialogs_author=0x7f1208cf;
	public static final int library_androidStyledDialogs_authorWebsite=0x7f1208d0;
	public static final int library_androidStyledDialogs_classPath=0x7f1208d1;
	public static final int library_androidStyledDialogs_isOpenSource=0x7f1208d2;
	public static final int library_androidStyledDialogs_libraryDescription=0x7f1208d3;
	public static final int library_androidStyledDialogs_libraryName=0x7f1208d4;
	public static final int library_androidStyledDialogs_libraryVersion=0x7f1208d5;
	public static final int library_androidStyledDialogs_libraryWebsite=0x7f1208d6;
	public static final int library_androidStyledDialogs_licenseId=0x7f1208d7;
	public static final int library_androidStyledDialogs_owner=0x7f1208d8;
	public static final int library_androidStyledDialogs_repositoryLink=0x7f1208d9;
}
