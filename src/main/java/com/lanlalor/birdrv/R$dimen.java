/*
 * Maps dimension resource names to integer IDs, one public static final int per name, with no
 * methods and no mutable state. The fields run from layout_y_199 through layout_y_999, then
 * notification and text-size names, and each value is one above the field before it. The one
 * exception is a jump of 61 between layout_y_999 and notification_large_icon_height. Every value
 * has the same top two bytes, 0x7f06, so only the low 16 bits tell fields apart. The fields are
 * final, so other code can only read them.
 */
package com.lanlalor.birdrv;

/*
 * Dimension resource identifiers for layout_y values, from layout_y_199 through layout_y_604.
 */
public final class R$dimen {
	/**
	 * Fields are ordered by name compared as strings, not as numbers, and IDs rise in that order.
	 * layout_y_199 is 0x7f06084d and the next field, layout_y_2, is 0x7f06084e, because "199"
	 * sorts before "2" on the first digit ('1' < '2'). So the ID of layout_y_n cannot be worked
	 * out from n. For example, layout_y_200 is 0x7f060850, three above layout_y_199, not one.
	 */
	public static final int layout_y_199=0x7f06084d;
	/**
	 * A name that is a prefix of another sorts first. So layout_y_2 (0x7f06084e), layout_y_20
	 * (0x7f06084f) and layout_y_200 (0x7f060850) get adjacent IDs even though 2, 20 and 200 are
	 * far apart. Inserting a name in this order shifts the ID of every name after it by one.
	 */
	public static final int layout_y_2=0x7f06084e;
	/**
	 * Each field is a static final int with a constant initializer, which makes it a compile-time
	 * constant. The Java compiler therefore copies the number itself, not a field reference, into
	 * every class that reads layout_y_20. If a value here changes, classes compiled against the
	 * old number keep using it until they are compiled again.
	 */
	public static final int layout_y_20=0x7f06084f;
	public static final int layout_y_200=0x7f060850;
	public static final int layout_y_201=0x7f060851;
	public static final int layout_y_202=0x7f060852;
	public static final int layout_y_203=0x7f060853;
	public static final int layout_y_204=0x7f060854;
	public static final int layout_y_205=0x7f060855;
	public static final int layout_y_206=0x7f060856;
	public static final int layout_y_207=0x7f060857;
	public static final int layout_y_208=0x7f060858;
	public static final int layout_y_209=0x7f060859;
	/**
	 * Each two-digit name is followed by its ten three-digit extensions, so consecutive two-digit
	 * names are 11 IDs apart. layout_y_20 is 0x7f06084f and layout_y_21 is 0x7f06085a, and 0x85a −
	 * 0x84f = 11: layout_y_20 itself plus layout_y_200 through layout_y_209.
	 */
	public static final int layout_y_21=0x7f06085a;
	/**
	 * No two fields share a value: the IDs form unbroken runs with one jump and never repeat. That
	 * matters because compile-time constants can serve as switch case labels, and two labels with
	 * the same value in one switch are a compile error. Equal values would also make a lookup by
	 * number unable to tell the names apart.
	 */
	public static final int layout_y_210=0x7f06085b;
	public static final int layout_y_211=0x7f06085c;
	public static final int layout_y_212=0x7f06085d;
	public static final int layout_y_213=0x7f06085e;
	public static final int layout_y_214=0x7f06085f;
	public static final int layout_y_215=0x7f060860;
	public static final int layout_y_216=0x7f060861;
	public static final int layout_y_217=0x7f060862;
	public static final int layout_y_218=0x7f060863;
	public static final int layout_y_219=0x7f060864;
	public static final int layout_y_22=0x7f060865;
	public static final int layout_y_220=0x7f060866;
	public static final int layout_y_221=0x7f060867;
	public static final int layout_y_222=0x7f060868;
	public static final int layout_y_223=0x7f060869;
	public static final int layout_y_224=0x7f06086a;
	public static final int layout_y_225=0x7f06086b;
	public static final int layout_y_226=0x7f06086c;
	public static final int layout_y_227=0x7f06086d;
	public static final int layout_y_228=0x7f06086e;
	public static final int layout_y_229=0x7f06086f;
	/**
	 * layout_y_23 is 0x7f060870, which is 11 above layout_y_22 at 0x7f060865 (0x870 − 0x865 = 11),
	 * the same stride as every other two-digit step in the file.
	 */
	public static final int layout_y_23=0x7f060870;
	public static final int layout_y_230=0x7f060871;
	public static final int layout_y_231=0x7f060872;
	public static final int layout_y_232=0x7f060873;
	public static final int layout_y_233=0x7f060874;
	public static final int layout_y_234=0x7f060875;
	public static final int layout_y_235=0x7f060876;
	public static final int layout_y_236=0x7f060877;
	public static final int layout_y_237=0x7f060878;
	public static final int layout_y_238=0x7f060879;
	public static final int layout_y_239=0x7f06087a;
	public static final int layout_y_24=0x7f06087b;
	public static final int layout_y_240=0x7f06087c;
	public static final int layout_y_241=0x7f06087d;
	public static final int layout_y_242=0x7f06087e;
	public static final int layout_y_243=0x7f06087f;
	public static final int layout_y_244=0x7f060880;
	public static final int layout_y_245=0x7f060881;
	public static final int layout_y_246=0x7f060882;
	public static final int layout_y_247=0x7f060883;
	public static final int layout_y_248=0x7f060884;
	public static final int layout_y_249=0x7f060885;
	public static final int layout_y_25=0x7f060886;
	public static final int layout_y_250=0x7f060887;
	public static final int layout_y_251=0x7f060888;
	public static final int layout_y_252=0x7f060889;
	public static final int layout_y_253=0x7f06088a;
	public static final int layout_y_254=0x7f06088b;
	public static final int layout_y_255=0x7f06088c;
	public static final int layout_y_256=0x7f06088d;
	public static final int layout_y_257=0x7f06088e;
	public static final int layout_y_258=0x7f06088f;
	public static final int layout_y_259=0x7f060890;
	public static final int layout_y_26=0x7f060891;
	public static final int layout_y_260=0x7f060892;
	public static final int layout_y_261=0x7f060893;
	public static final int layout_y_262=0x7f060894;
	public static final int layout_y_263=0x7f060895;
	public static final int layout_y_264=0x7f060896;
	public static final int layout_y_265=0x7f060897;
	public static final int layout_y_266=0x7f060898;
	public static final int layout_y_267=0x7f060899;
	public static final int layout_y_268=0x7f06089a;
	public static final int layout_y_269=0x7f06089b;
	public static final int layout_y_27=0x7f06089c;
	public static final int layout_y_270=0x7f06089d;
	public static final int layout_y_271=0x7f06089e;
	public static final int layout_y_272=0x7f06089f;
	public static final int layout_y_273=0x7f0608a0;
	public static final int layout_y_274=0x7f0608a1;
	public static final int layout_y_275=0x7f0608a2;
	public static final int layout_y_276=0x7f0608a3;
	public static final int layout_y_277=0x7f0608a4;
	public static final int layout_y_278=0x7f0608a5;
	public static final int layout_y_279=0x7f0608a6;
	public static final int layout_y_28=0x7f0608a7;
	public static final int layout_y_280=0x7f0608a8;
	public static final int layout_y_281=0x7f0608a9;
	public static final int layout_y_282=0x7f0608aa;
	public static final int layout_y_283=0x7f0608ab;
	public static final int layout_y_284=0x7f0608ac;
	public static final int layout_y_285=0x7f0608ad;
	public static final int layout_y_286=0x7f0608ae;
	public static final int layout_y_287=0x7f0608af;
	public static final int layout_y_288=0x7f0608b0;
	public static final int layout_y_289=0x7f0608b1;
	public static final int layout_y_29=0x7f0608b2;
	public static final int layout_y_290=0x7f0608b3;
	public static final int layout_y_291=0x7f0608b4;
	public static final int layout_y_292=0x7f0608b5;
	public static final int layout_y_293=0x7f0608b6;
	public static final int layout_y_294=0x7f0608b7;
	public static final int layout_y_295=0x7f0608b8;
	public static final int layout_y_296=0x7f0608b9;
	public static final int layout_y_297=0x7f0608ba;
	public static final int layout_y_298=0x7f0608bb;
	public static final int layout_y_299=0x7f0608bc;
	/**
	 * A single-digit name comes right after the last three-digit name that starts with the same
	 * digit: layout_y_3 (0x7f0608bd) sits between layout_y_299 (0x7f0608bc) and layout_y_30
	 * (0x7f0608be). The same placement holds for layout_y_2, 4, 5, 6, 7, 8 and 9 in this class.
	 */
	public static final int layout_y_3=0x7f0608bd;
	public static final int layout_y_30=0x7f0608be;
	public static final int layout_y_300=0x7f0608bf;
	public static final int layout_y_301=0x7f0608c0;
	public static final int layout_y_302=0x7f0608c1;
	public static final int layout_y_303=0x7f0608c2;
	public static final int layout_y_304=0x7f0608c3;
	public static final int layout_y_305=0x7f0608c4;
	public static final int layout_y_306=0x7f0608c5;
	public static final int layout_y_307=0x7f0608c6;
	public static final int layout_y_308=0x7f0608c7;
	public static final int layout_y_309=0x7f0608c8;
	public static final int layout_y_31=0x7f0608c9;
	public static final int layout_y_310=0x7f0608ca;
	public static final int layout_y_311=0x7f0608cb;
	public static final int layout_y_312=0x7f0608cc;
	public static final int layout_y_313=0x7f0608cd;
	public static final int layout_y_314=0x7f0608ce;
	public static final int layout_y_315=0x7f0608cf;
	public static final int layout_y_316=0x7f0608d0;
	public static final int layout_y_317=0x7f0608d1;
	public static final int layout_y_318=0x7f0608d2;
	public static final int layout_y_319=0x7f0608d3;
	public static final int layout_y_32=0x7f0608d4;
	public static final int layout_y_320=0x7f0608d5;
	public static final int layout_y_321=0x7f0608d6;
	public static final int layout_y_322=0x7f0608d7;
	public static final int layout_y_323=0x7f0608d8;
	public static final int layout_y_324=0x7f0608d9;
	public static final int layout_y_325=0x7f0608da;
	public static final int layout_y_326=0x7f0608db;
	public static final int layout_y_327=0x7f0608dc;
	public static final int layout_y_328=0x7f0608dd;
	public static final int layout_y_329=0x7f0608de;
	public static final int layout_y_33=0x7f0608df;
	public static final int layout_y_330=0x7f0608e0;
	public static final int layout_y_331=0x7f0608e1;
	public static final int layout_y_332=0x7f0608e2;
	public static final int layout_y_333=0x7f0608e3;
	public static final int layout_y_334=0x7f0608e4;
	public static final int layout_y_335=0x7f0608e5;
	public static final int layout_y_336=0x7f0608e6;
	public static final int layout_y_337=0x7f0608e7;
	public static final int layout_y_338=0x7f0608e8;
	public static final int layout_y_339=0x7f0608e9;
	public static final int layout_y_34=0x7f0608ea;
	public static final int layout_y_340=0x7f0608eb;
	public static final int layout_y_341=0x7f0608ec;
	public static final int layout_y_342=0x7f0608ed;
	public static final int layout_y_343=0x7f0608ee;
	public static final int layout_y_344=0x7f0608ef;
	public static final int layout_y_345=0x7f0608f0;
	public static final int layout_y_346=0x7f0608f1;
	public static final int layout_y_347=0x7f0608f2;
	public static final int layout_y_348=0x7f0608f3;
	public static final int layout_y_349=0x7f0608f4;
	public static final int layout_y_35=0x7f0608f5;
	public static final int layout_y_350=0x7f0608f6;
	public static final int layout_y_351=0x7f0608f7;
	public static final int layout_y_352=0x7f0608f8;
	public static final int layout_y_353=0x7f0608f9;
	public static final int layout_y_354=0x7f0608fa;
	public static final int layout_y_355=0x7f0608fb;
	public static final int layout_y_356=0x7f0608fc;
	public static final int layout_y_357=0x7f0608fd;
	public static final int layout_y_358=0x7f0608fe;
	public static final int layout_y_359=0x7f0608ff;
	/**
	 * layout_y_36 lands on 0x7f060900 because the low byte carries over from 0x8ff at
	 * layout_y_359. That is ordinary hexadecimal counting; the numbering does not restart. The
	 * largest low-16-bit part anywhere in this class, 0x0c0f, stays well under 0xffff, so the run
	 * never reaches into the 0x7f06 prefix.
	 */
	public static final int layout_y_36=0x7f060900;
	public static final int layout_y_360=0x7f060901;
	public static final int layout_y_361=0x7f060902;
	public static final int layout_y_362=0x7f060903;
	public static final int layout_y_363=0x7f060904;
	public static final int layout_y_364=0x7f060905;
	public static final int layout_y_365=0x7f060906;
	public static final int layout_y_366=0x7f060907;
	public static final int layout_y_367=0x7f060908;
	public static final int layout_y_368=0x7f060909;
	public static final int layout_y_369=0x7f06090a;
	public static final int layout_y_37=0x7f06090b;
	public static final int layout_y_370=0x7f06090c;
	public static final int layout_y_371=0x7f06090d;
	public static final int layout_y_372=0x7f06090e;
	public static final int layout_y_373=0x7f06090f;
	public static final int layout_y_374=0x7f060910;
	public static final int layout_y_375=0x7f060911;
	public static final int layout_y_376=0x7f060912;
	public static final int layout_y_377=0x7f060913;
	public static final int layout_y_378=0x7f060914;
	public static final int layout_y_379=0x7f060915;
	public static final int layout_y_38=0x7f060916;
	public static final int layout_y_380=0x7f060917;
	public static final int layout_y_381=0x7f060918;
	public static final int layout_y_382=0x7f060919;
	public static final int layout_y_383=0x7f06091a;
	public static final int layout_y_384=0x7f06091b;
	public static final int layout_y_385=0x7f06091c;
	public static final int layout_y_386=0x7f06091d;
	public static final int layout_y_387=0x7f06091e;
	public static final int layout_y_388=0x7f06091f;
	public static final int layout_y_389=0x7f060920;
	public static final int layout_y_39=0x7f060921;
	public static final int layout_y_390=0x7f060922;
	public static final int layout_y_391=0x7f060923;
	public static final int layout_y_392=0x7f060924;
	public static final int layout_y_393=0x7f060925;
	public static final int layout_y_394=0x7f060926;
	public static final int layout_y_395=0x7f060927;
	public static final int layout_y_396=0x7f060928;
	public static final int layout_y_397=0x7f060929;
	public static final int layout_y_398=0x7f06092a;
	public static final int layout_y_399=0x7f06092b;
	/**
	 * Single-digit groups are 111 IDs apart, one for the bare digit, ten for its two-digit names
	 * and a hundred for its three-digit names. For example, layout_y_4 is 0x7f06092c and
	 * layout_y_3 is 0x7f0608bd, and 0x92c − 0x8bd = 2348 − 2237 = 111.
	 */
	public static final int layout_y_4=0x7f06092c;
	public static final int layout_y_40=0x7f06092d;
	public static final int layout_y_400=0x7f06092e;
	public static final int layout_y_401=0x7f06092f;
	public static final int layout_y_402=0x7f060930;
	public static final int layout_y_403=0x7f060931;
	public static final int layout_y_404=0x7f060932;
	public static final int layout_y_405=0x7f060933;
	public static final int layout_y_406=0x7f060934;
	public static final int layout_y_407=0x7f060935;
	public static final int layout_y_408=0x7f060936;
	public static final int layout_y_409=0x7f060937;
	public static final int layout_y_41=0x7f060938;
	public static final int layout_y_410=0x7f060939;
	public static final int layout_y_411=0x7f06093a;
	public static final int layout_y_412=0x7f06093b;
	public static final int layout_y_413=0x7f06093c;
	public static final int layout_y_414=0x7f06093d;
	public static final int layout_y_415=0x7f06093e;
	public static final int layout_y_416=0x7f06093f;
	public static final int layout_y_417=0x7f060940;
	public static final int layout_y_418=0x7f060941;
	public static final int layout_y_419=0x7f060942;
	public static final int layout_y_42=0x7f060943;
	public static final int layout_y_420=0x7f060944;
	public static final int layout_y_421=0x7f060945;
	public static final int layout_y_422=0x7f060946;
	public static final int layout_y_423=0x7f060947;
	public static final int layout_y_424=0x7f060948;
	public static final int layout_y_425=0x7f060949;
	public static final int layout_y_426=0x7f06094a;
	public static final int layout_y_427=0x7f06094b;
	public static final int layout_y_428=0x7f06094c;
	public static final int layout_y_429=0x7f06094d;
	public static final int layout_y_43=0x7f06094e;
	public static final int layout_y_430=0x7f06094f;
	public static final int layout_y_431=0x7f060950;
	public static final int layout_y_432=0x7f060951;
	public static final int layout_y_433=0x7f060952;
	public static final int layout_y_434=0x7f060953;
	public static final int layout_y_435=0x7f060954;
	public static final int layout_y_436=0x7f060955;
	public static final int layout_y_437=0x7f060956;
	public static final int layout_y_438=0x7f060957;
	public static final int layout_y_439=0x7f060958;
	public static final int layout_y_44=0x7f060959;
	public static final int layout_y_440=0x7f06095a;
	public static final int layout_y_441=0x7f06095b;
	public static final int layout_y_442=0x7f06095c;
	public static final int layout_y_443=0x7f06095d;
	public static final int layout_y_444=0x7f06095e;
	public static final int layout_y_445=0x7f06095f;
	public static final int layout_y_446=0x7f060960;
	public static final int layout_y_447=0x7f060961;
	public static final int layout_y_448=0x7f060962;
	public static final int layout_y_449=0x7f060963;
	public static final int layout_y_45=0x7f060964;
	public static final int layout_y_450=0x7f060965;
	public static final int layout_y_451=0x7f060966;
	public static final int layout_y_452=0x7f060967;
	public static final int layout_y_453=0x7f060968;
	public static final int layout_y_454=0x7f060969;
	public static final int layout_y_455=0x7f06096a;
	public static final int layout_y_456=0x7f06096b;
	public static final int layout_y_457=0x7f06096c;
	public static final int layout_y_458=0x7f06096d;
	public static final int layout_y_459=0x7f06096e;
	public static final int layout_y_46=0x7f06096f;
	public static final int layout_y_460=0x7f060970;
	public static final int layout_y_461=0x7f060971;
	public static final int layout_y_462=0x7f060972;
	public static final int layout_y_463=0x7f060973;
	public static final int layout_y_464=0x7f060974;
	public static final int layout_y_465=0x7f060975;
	public static final int layout_y_466=0x7f060976;
	public static final int layout_y_467=0x7f060977;
	public static final int layout_y_468=0x7f060978;
	public static final int layout_y_469=0x7f060979;
	public static final int layout_y_47=0x7f06097a;
	public static final int layout_y_470=0x7f06097b;
	public static final int layout_y_471=0x7f06097c;
	public static final int layout_y_472=0x7f06097d;
	public static final int layout_y_473=0x7f06097e;
	public static final int layout_y_474=0x7f06097f;
	public static final int layout_y_475=0x7f060980;
	public static final int layout_y_476=0x7f060981;
	public static final int layout_y_477=0x7f060982;
	public static final int layout_y_478=0x7f060983;
	public static final int layout_y_479=0x7f060984;
	public static final int layout_y_48=0x7f060985;
	public static final int layout_y_480=0x7f060986;
	public static final int layout_y_481=0x7f060987;
	public static final int layout_y_482=0x7f060988;
	public static final int layout_y_483=0x7f060989;
	public static final int layout_y_484=0x7f06098a;
	public static final int layout_y_485=0x7f06098b;
	public static final int layout_y_486=0x7f06098c;
	public static final int layout_y_487=0x7f06098d;
	public static final int layout_y_488=0x7f06098e;
	public static final int layout_y_489=0x7f06098f;
	public static final int layout_y_49=0x7f060990;
	public static final int layout_y_490=0x7f060991;
	public static final int layout_y_491=0x7f060992;
	public static final int layout_y_492=0x7f060993;
	public static final int layout_y_493=0x7f060994;
	public static final int layout_y_494=0x7f060995;
	public static final int layout_y_495=0x7f060996;
	public static final int layout_y_496=0x7f060997;
	public static final int layout_y_497=0x7f060998;
	public static final int layout_y_498=0x7f060999;
	public static final int layout_y_499=0x7f06099a;
	/**
	 * layout_y_5 is 0x7f06099b: 0x99b − 0x92c = 2459 − 2348 = 111, the same group size as between
	 * layout_y_3 and layout_y_4.
	 */
	public static final int layout_y_5=0x7f06099b;
	public static final int layout_y_50=0x7f06099c;
	public static final int layout_y_500=0x7f06099d;
	public static final int layout_y_501=0x7f06099e;
	public static final int layout_y_502=0x7f06099f;
	public static final int layout_y_503=0x7f0609a0;
	public static final int layout_y_504=0x7f0609a1;
	public static final int layout_y_505=0x7f0609a2;
	public static final int layout_y_506=0x7f0609a3;
	public static final int layout_y_507=0x7f0609a4;
	public static final int layout_y_508=0x7f0609a5;
	public static final int layout_y_509=0x7f0609a6;
	public static final int layout_y_51=0x7f0609a7;
	public static final int layout_y_510=0x7f0609a8;
	public static final int layout_y_511=0x7f0609a9;
	public static final int layout_y_512=0x7f0609aa;
	public static final int layout_y_513=0x7f0609ab;
	public static final int layout_y_514=0x7f0609ac;
	public static final int layout_y_515=0x7f0609ad;
	public static final int layout_y_516=0x7f0609ae;
	public static final int layout_y_517=0x7f0609af;
	public static final int layout_y_518=0x7f0609b0;
	public static final int layout_y_519=0x7f0609b1;
	public static final int layout_y_52=0x7f0609b2;
	public static final int layout_y_520=0x7f0609b3;
	public static final int layout_y_521=0x7f0609b4;
	public static final int layout_y_522=0x7f0609b5;
	public static final int layout_y_523=0x7f0609b6;
	public static final int layout_y_524=0x7f0609b7;
	public static final int layout_y_525=0x7f0609b8;
	public static final int layout_y_526=0x7f0609b9;
	public static final int layout_y_527=0x7f0609ba;
	public static final int layout_y_528=0x7f0609bb;
	public static final int layout_y_529=0x7f0609bc;
	public static final int layout_y_53=0x7f0609bd;
	public static final int layout_y_530=0x7f0609be;
	public static final int layout_y_531=0x7f0609bf;
	public static final int layout_y_532=0x7f0609c0;
	public static final int layout_y_533=0x7f0609c1;
	public static final int layout_y_534=0x7f0609c2;
	public static final int layout_y_535=0x7f0609c3;
	public static final int layout_y_536=0x7f0609c4;
	public static final int layout_y_537=0x7f0609c5;
	public static final int layout_y_538=0x7f0609c6;
	public static final int layout_y_539=0x7f0609c7;
	public static final int layout_y_54=0x7f0609c8;
	public static final int layout_y_540=0x7f0609c9;
	public static final int layout_y_541=0x7f0609ca;
	public static final int layout_y_542=0x7f0609cb;
	public static final int layout_y_543=0x7f0609cc;
	public static final int layout_y_544=0x7f0609cd;
	public static final int layout_y_545=0x7f0609ce;
	public static final int layout_y_546=0x7f0609cf;
	public static final int layout_y_547=0x7f0609d0;
	public static final int layout_y_548=0x7f0609d1;
	public static final int layout_y_549=0x7f0609d2;
	public static final int layout_y_55=0x7f0609d3;
	public static final int layout_y_550=0x7f0609d4;
	public static final int layout_y_551=0x7f0609d5;
	public static final int layout_y_552=0x7f0609d6;
	public static final int layout_y_553=0x7f0609d7;
	public static final int layout_y_554=0x7f0609d8;
	public static final int layout_y_555=0x7f0609d9;
	public static final int layout_y_556=0x7f0609da;
	public static final int layout_y_557=0x7f0609db;
	public static final int layout_y_558=0x7f0609dc;
	public static final int layout_y_559=0x7f0609dd;
	public static final int layout_y_56=0x7f0609de;
	public static final int layout_y_560=0x7f0609df;
	public static final int layout_y_561=0x7f0609e0;
	public static final int layout_y_562=0x7f0609e1;
	public static final int layout_y_563=0x7f0609e2;
	public static final int layout_y_564=0x7f0609e3;
	public static final int layout_y_565=0x7f0609e4;
	public static final int layout_y_566=0x7f0609e5;
	public static final int layout_y_567=0x7f0609e6;
	public static final int layout_y_568=0x7f0609e7;
	public static final int layout_y_569=0x7f0609e8;
	public static final int layout_y_57=0x7f0609e9;
	public static final int layout_y_570=0x7f0609ea;
	public static final int layout_y_571=0x7f0609eb;
	public static final int layout_y_572=0x7f0609ec;
	public static final int layout_y_573=0x7f0609ed;
	public static final int layout_y_574=0x7f0609ee;
	public static final int layout_y_575=0x7f0609ef;
	public static final int layout_y_576=0x7f0609f0;
	public static final int layout_y_577=0x7f0609f1;
	public static final int layout_y_578=0x7f0609f2;
	public static final int layout_y_579=0x7f0609f3;
	public static final int layout_y_58=0x7f0609f4;
	public static final int layout_y_580=0x7f0609f5;
	public static final int layout_y_581=0x7f0609f6;
	public static final int layout_y_582=0x7f0609f7;
	public static final int layout_y_583=0x7f0609f8;
	public static final int layout_y_584=0x7f0609f9;
	public static final int layout_y_585=0x7f0609fa;
	public static final int layout_y_586=0x7f0609fb;
	public static final int layout_y_587=0x7f0609fc;
	public static final int layout_y_588=0x7f0609fd;
	public static final int layout_y_589=0x7f0609fe;
	public static final int layout_y_59=0x7f0609ff;
	/**
	 * layout_y_590 is exactly 0x7f060a00, one above layout_y_589 at 0x7f0609ff. The step from
	 * 0x09ff to 0x0a00 is a plain carry inside the low 16 bits, so the top bytes 0x7f06 stay the
	 * same.
	 */
	public static final int layout_y_590=0x7f060a00;
	public static final int layout_y_591=0x7f060a01;
	public static final int layout_y_592=0x7f060a02;
	public static final int layout_y_593=0x7f060a03;
	public static final int layout_y_594=0x7f060a04;
	public static final int layout_y_595=0x7f060a05;
	public static final int layout_y_596=0x7f060a06;
	public static final int layout_y_597=0x7f060a07;
	public static final int layout_y_598=0x7f060a08;
	public static final int layout_y_599=0x7f060a09;
	/**
	 * layout_y_6 is 0x7f060a0a, which is 2131102218 in decimal: 0x7f000000 is 2130706432, and
	 * 0x060a0a is 393216 + 2570 = 395786. Adding 111 gives 2131102329, which is the decimal value
	 * of layout_y_7 further down. So the group spacing holds across the switch between hexadecimal
	 * and decimal notation.
	 */
	public static final int layout_y_6=0x7f060a0a;
	public static final int layout_y_60=0x7f060a0b;
	public static final int layout_y_600=0x7f060a0c;
	public static final int layout_y_601=0x7f060a0d;
	public static final int layout_y_602=0x7f060a0e;
	public static final int layout_y_603=0x7f060a0f;
	/**
	 * 0x7f060a10 is 2131102224 in decimal (2130706432 + 395792). The next field, layout_y_605,
	 * holds 2131102225, one higher, so the single run continues unbroken from here into the
	 * decimal-written fields.
	 */
	public static final int layout_y_604=0x7f060a10;

	/**
	 * From here values are written in decimal and the modifiers read "final static". Modifier
	 * order has no effect in Java, and a decimal literal is the same int as its hexadecimal form,
	 * so these fields behave exactly like those above. Every value stays below Integer.MAX_VALUE
	 * (2147483647). A decimal literal above that would not compile, whereas a hexadecimal one with
	 * a top byte of 0x80 or more would compile to a negative int.
	 */
	public final static int layout_y_605 = 2131102225;
	public final static int layout_y_606 = 2131102226;
	public final static int layout_y_607 = 2131102227;
	public final static int layout_y_608 = 2131102228;
	public final static int layout_y_609 = 2131102229;
	/**
	 * layout_y_61 (2131102230) falls between layout_y_609 (2131102229) and layout_y_610
	 * (2131102231). String order puts "61" after every "60x" name and before "610". A loop that
	 * assumes layout_y_610 follows layout_y_609 directly would land on layout_y_61 instead.
	 */
	public final static int layout_y_61 = 2131102230;
	public final static int layout_y_610 = 2131102231;
	public final static int layout_y_611 = 2131102232;
	public final static int layout_y_612 = 2131102233;
	public final static int layout_y_613 = 2131102234;
	public final static int layout_y_614 = 2131102235;
	public final static int layout_y_615 = 2131102236;
	public final static int layout_y_616 = 2131102237;
	public final static int layout_y_617 = 2131102238;
	public final static int layout_y_618 = 2131102239;
	public final static int layout_y_619 = 2131102240;
	/**
	 * layout_y_62 is 2131102241, which is 11 above layout_y_61 at 2131102230: layout_y_61 itself
	 * plus layout_y_610 through layout_y_619. That is the same two-digit stride seen in the
	 * hexadecimal section.
	 */
	public final static int layout_y_62 = 2131102241;
	public final static int layout_y_620 = 2131102242;
	public final static int layout_y_621 = 2131102243;
	public final static int layout_y_622 = 2131102244;
	public final static int layout_y_623 = 2131102245;
	public final static int layout_y_624 = 2131102246;
	public final static int layout_y_625 = 2131102247;
	public final static int layout_y_626 = 2131102248;
	public final static int layout_y_627 = 2131102249;
	public final static int layout_y_628 = 2131102250;
	public final static int layout_y_629 = 2131102251;
	public final static int layout_y_63 = 2131102252;
	public final static int layout_y_630 = 2131102253;
	public final static int layout_y_631 = 2131102254;
	public final static int layout_y_632 = 2131102255;
	public final static int layout_y_633 = 2131102256;
	public final static int layout_y_634 = 2131102257;
	public final static int layout_y_635 = 2131102258;
	public final static int layout_y_636 = 2131102259;
	public final static int layout_y_637 = 2131102260;
	public final static int layout_y_638 = 2131102261;
	public final static int layout_y_639 = 2131102262;
	public final static int layout_y_64 = 2131102263;
	public final static int layout_y_640 = 2131102264;
	public final static int layout_y_641 = 2131102265;
	public final static int layout_y_642 = 2131102266;
	public final static int layout_y_643 = 2131102267;
	public final static int layout_y_644 = 2131102268;
	public final static int layout_y_645 = 2131102269;
	public final static int layout_y_646 = 2131102270;
	public final static int layout_y_647 = 2131102271;
	public final static int layout_y_648 = 2131102272;
	public final static int layout_y_649 = 2131102273;
	public final static int layout_y_65 = 2131102274;
	public final static int layout_y_650 = 2131102275;
	public final static int layout_y_651 = 2131102276;
	public final static int layout_y_652 = 2131102277;
	public final static int layout_y_653 = 2131102278;
	public final static int layout_y_654 = 2131102279;
	public final static int layout_y_655 = 2131102280;
	public final static int layout_y_656 = 2131102281;
	public final static int layout_y_657 = 2131102282;
	public final static int layout_y_658 = 2131102283;
	public final static int layout_y_659 = 2131102284;
	public final static int layout_y_66 = 2131102285;
	public final static int layout_y_660 = 2131102286;
	public final static int layout_y_661 = 2131102287;
	public final static int layout_y_662 = 2131102288;
	public final static int layout_y_663 = 2131102289;
	public final static int layout_y_664 = 2131102290;
	public final static int layout_y_665 = 2131102291;
	public final static int layout_y_666 = 2131102292;
	public final static int layout_y_667 = 2131102293;
	public final static int layout_y_668 = 2131102294;
	public final static int layout_y_669 = 2131102295;
	public final static int layout_y_67 = 2131102296;
	public final static int layout_y_670 = 2131102297;
	public final static int layout_y_671 = 2131102298;
	public final static int layout_y_672 = 2131102299;
	public final static int layout_y_673 = 2131102300;
	public final static int layout_y_674 = 2131102301;
	public final static int layout_y_675 = 2131102302;
	public final static int layout_y_676 = 2131102303;
	public final static int layout_y_677 = 2131102304;
	public final static int layout_y_678 = 2131102305;
	public final static int layout_y_679 = 2131102306;
	public final static int layout_y_68 = 2131102307;
	public final static int layout_y_680 = 2131102308;
	public final static int layout_y_681 = 2131102309;
	public final static int layout_y_682 = 2131102310;
	public final static int layout_y_683 = 2131102311;
	public final static int layout_y_684 = 2131102312;
	public final static int layout_y_685 = 2131102313;
	public final static int layout_y_686 = 2131102314;
	public final static int layout_y_687 = 2131102315;
	public final static int layout_y_688 = 2131102316;
	public final static int layout_y_689 = 2131102317;
	public final static int layout_y_69 = 2131102318;
	public final static int layout_y_690 = 2131102319;
	public final static int layout_y_691 = 2131102320;
	public final static int layout_y_692 = 2131102321;
	public final static int layout_y_693 = 2131102322;
	public final static int layout_y_694 = 2131102323;
	public final static int layout_y_695 = 2131102324;
	public final static int layout_y_696 = 2131102325;
	public final static int layout_y_697 = 2131102326;
	public final static int layout_y_698 = 2131102327;
	public final static int layout_y_699 = 2131102328;
	/**
	 * layout_y_7 is 2131102329, exactly 111 above layout_y_6 (2131102218) and one above
	 * layout_y_699 (2131102328). It keeps the single-digit placement rule even though the two
	 * neighbours are written in different notations.
	 */
	public final static int layout_y_7 = 2131102329;
	public final static int layout_y_70 = 2131102330;
	public final static int layout_y_700 = 2131102331;
	public final static int layout_y_701 = 2131102332;
	public final static int layout_y_702 = 2131102333;
	public final static int layout_y_703 = 2131102334;
	public final static int layout_y_704 = 2131102335;
	public final static int layout_y_705 = 2131102336;
	public final static int layout_y_706 = 2131102337;
	public final static int layout_y_707 = 2131102338;
	public final static int layout_y_708 = 2131102339;
	public final static int layout_y_709 = 2131102340;
	public final static int layout_y_71 = 2131102341;
	public final static int layout_y_710 = 2131102342;
	public final static int layout_y_711 = 2131102343;
	public final static int layout_y_712 = 2131102344;
	public final static int layout_y_713 = 2131102345;
	public final static int layout_y_714 = 2131102346;
	public final static int layout_y_715 = 2131102347;
	public final static int layout_y_716 = 2131102348;
	public final static int layout_y_717 = 2131102349;
	public final static int layout_y_718 = 2131102350;
	public final static int layout_y_719 = 2131102351;
	public final static int layout_y_72 = 2131102352;
	public final static int layout_y_720 = 2131102353;
	public final static int layout_y_721 = 2131102354;
	public final static int layout_y_722 = 2131102355;
	public final static int layout_y_723 = 2131102356;
	public final static int layout_y_724 = 2131102357;
	public final static int layout_y_725 = 2131102358;
	public final static int layout_y_726 = 2131102359;
	public final static int layout_y_727 = 2131102360;
	public final static int layout_y_728 = 2131102361;
	public final static int layout_y_729 = 2131102362;
	public final static int layout_y_73 = 2131102363;
	public final static int layout_y_730 = 2131102364;
	public final static int layout_y_731 = 2131102365;
	public final static int layout_y_732 = 2131102366;
	public final static int layout_y_733 = 2131102367;
	public final static int layout_y_734 = 2131102368;
	public final static int layout_y_735 = 2131102369;
	public final static int layout_y_736 = 2131102370;
	public final static int layout_y_737 = 2131102371;
	public final static int layout_y_738 = 2131102372;
	public final static int layout_y_739 = 2131102373;
	public final static int layout_y_74 = 2131102374;
	public final static int layout_y_740 = 2131102375;
	public final static int layout_y_741 = 2131102376;
	public final static int layout_y_742 = 2131102377;
	public final static int layout_y_743 = 2131102378;
	public final static int layout_y_744 = 2131102379;
	public final static int layout_y_745 = 2131102380;
	public final static int layout_y_746 = 2131102381;
	public final static int layout_y_747 = 2131102382;
	public final static int layout_y_748 = 2131102383;
	public final static int layout_y_749 = 2131102384;
	public final static int layout_y_75 = 2131102385;
	public final static int layout_y_750 = 2131102386;
	public final static int layout_y_751 = 2131102387;
	public final static int layout_y_752 = 2131102388;
	public final static int layout_y_753 = 2131102389;
	public final static int layout_y_754 = 2131102390;
	public final static int layout_y_755 = 2131102391;
	public final static int layout_y_756 = 2131102392;
	public final static int layout_y_757 = 2131102393;
	public final static int layout_y_758 = 2131102394;
	public final static int layout_y_759 = 2131102395;
	public final static int layout_y_76 = 2131102396;
	public final static int layout_y_760 = 2131102397;
	public final static int layout_y_761 = 2131102398;
	public final static int layout_y_762 = 2131102399;
	public final static int layout_y_763 = 2131102400;
	public final static int layout_y_764 = 2131102401;
	public final static int layout_y_765 = 2131102402;
	public final static int layout_y_766 = 2131102403;
	public final static int layout_y_767 = 2131102404;
	public final static int layout_y_768 = 2131102405;
	public final static int layout_y_769 = 2131102406;
	public final static int layout_y_77 = 2131102407;
	public final static int layout_y_770 = 2131102408;
	public final static int layout_y_771 = 2131102409;
	public final static int layout_y_772 = 2131102410;
	public final static int layout_y_773 = 2131102411;
	public final static int layout_y_774 = 2131102412;
	public final static int layout_y_775 = 2131102413;
	public final static int layout_y_776 = 2131102414;
	public final static int layout_y_777 = 2131102415;
	public final static int layout_y_778 = 2131102416;
	public final static int layout_y_779 = 2131102417;
	public final static int layout_y_78 = 2131102418;
	public final static int layout_y_780 = 2131102419;
	public final static int layout_y_781 = 2131102420;
	public final static int layout_y_782 = 2131102421;
	public final static int layout_y_783 = 2131102422;
	public final static int layout_y_784 = 2131102423;
	public final static int layout_y_785 = 2131102424;
	public final static int layout_y_786 = 2131102425;
	public final static int layout_y_787 = 2131102426;
	public final static int layout_y_788 = 2131102427;
	public final static int layout_y_789 = 2131102428;
	public final static int layout_y_79 = 2131102429;
	public final static int layout_y_790 = 2131102430;
	public final static int layout_y_791 = 2131102431;
	public final static int layout_y_792 = 2131102432;
	public final static int layout_y_793 = 2131102433;
	public final static int layout_y_794 = 2131102434;
	public final static int layout_y_795 = 2131102435;
	public final static int layout_y_796 = 2131102436;
	public final static int layout_y_797 = 2131102437;
	public final static int layout_y_798 = 2131102438;
	public final static int layout_y_799 = 2131102439;
	/**
	 * layout_y_8 is 2131102440, which is 2131102329 + 111, one group above layout_y_7 and directly
	 * after layout_y_799.
	 */
	public final static int layout_y_8 = 2131102440;
	public final static int layout_y_80 = 2131102441;
	public final static int layout_y_800 = 2131102442;
	public final static int layout_y_801 = 2131102443;
	public final static int layout_y_802 = 2131102444;
	public final static int layout_y_803 = 2131102445;
	public final static int layout_y_804 = 2131102446;
	public final static int layout_y_805 = 2131102447;
	public final static int layout_y_806 = 2131102448;
	public final static int layout_y_807 = 2131102449;
	public final static int layout_y_808 = 2131102450;
	public final static int layout_y_809 = 2131102451;
	public final static int layout_y_81 = 2131102452;
	public final static int layout_y_810 = 2131102453;
	public final static int layout_y_811 = 2131102454;
	public final static int layout_y_812 = 2131102455;
	public final static int layout_y_813 = 2131102456;
	public final static int layout_y_814 = 2131102457;
	public final static int layout_y_815 = 2131102458;
	public final static int layout_y_816 = 2131102459;
	public final static int layout_y_817 = 2131102460;
	public final static int layout_y_818 = 2131102461;
	public final static int layout_y_819 = 2131102462;
	public final static int layout_y_82 = 2131102463;
	public final static int layout_y_820 = 2131102464;
	public final static int layout_y_821 = 2131102465;
	public final static int layout_y_822 = 2131102466;
	public final static int layout_y_823 = 2131102467;
	public final static int layout_y_824 = 2131102468;
	public final static int layout_y_825 = 2131102469;
	public final static int layout_y_826 = 2131102470;
	public final static int layout_y_827 = 2131102471;
	public final static int layout_y_828 = 2131102472;
	public final static int layout_y_829 = 2131102473;
	public final static int layout_y_83 = 2131102474;
	public final static int layout_y_830 = 2131102475;
	public final static int layout_y_831 = 2131102476;
	public final static int layout_y_832 = 2131102477;
	public final static int layout_y_833 = 2131102478;
	public final static int layout_y_834 = 2131102479;
	public final static int layout_y_835 = 2131102480;
	public final static int layout_y_836 = 2131102481;
	public final static int layout_y_837 = 2131102482;
	public final static int layout_y_838 = 2131102483;
	public final static int layout_y_839 = 2131102484;
	public final static int layout_y_84 = 2131102485;
	public final static int layout_y_840 = 2131102486;
	public final static int layout_y_841 = 2131102487;
	public final static int layout_y_842 = 2131102488;
	public final static int layout_y_843 = 2131102489;
	public final static int layout_y_844 = 2131102490;
	public final static int layout_y_845 = 2131102491;
	public final static int layout_y_846 = 2131102492;
	public final static int layout_y_847 = 2131102493;
	public final static int layout_y_848 = 2131102494;
	public final static int layout_y_849 = 2131102495;
	public final static int layout_y_85 = 2131102496;
	public final static int layout_y_850 = 2131102497;
	public final static int layout_y_851 = 2131102498;
	public final static int layout_y_852 = 2131102499;
	public final static int layout_y_853 = 2131102500;
	public final static int layout_y_854 = 2131102501;
	public final static int layout_y_855 = 2131102502;
	public final static int layout_y_856 = 2131102503;
	public final static int layout_y_857 = 2131102504;
	public final static int layout_y_858 = 2131102505;
	public final static int layout_y_859 = 2131102506;
	public final static int layout_y_86 = 2131102507;
	public final static int layout_y_860 = 2131102508;
	public final static int layout_y_861 = 2131102509;
	public final static int layout_y_862 = 2131102510;
	public final static int layout_y_863 = 2131102511;
	public final static int layout_y_864 = 2131102512;
	public final static int layout_y_865 = 2131102513;
	public final static int layout_y_866 = 2131102514;
	public final static int layout_y_867 = 2131102515;
	public final static int layout_y_868 = 2131102516;
	public final static int layout_y_869 = 2131102517;
	public final static int layout_y_87 = 2131102518;
	public final static int layout_y_870 = 2131102519;
	public final static int layout_y_871 = 2131102520;
	public final static int layout_y_872 = 2131102521;
	public final static int layout_y_873 = 2131102522;
	public final static int layout_y_874 = 2131102523;
	public final static int layout_y_875 = 2131102524;
	public final static int layout_y_876 = 2131102525;
	public final static int layout_y_877 = 2131102526;
	public final static int layout_y_878 = 2131102527;
	public final static int layout_y_879 = 2131102528;
	public final static int layout_y_88 = 2131102529;
	public final static int layout_y_880 = 2131102530;
	public final static int layout_y_881 = 2131102531;
	public final static int layout_y_882 = 2131102532;
	public final static int layout_y_883 = 2131102533;
	public final static int layout_y_884 = 2131102534;
	public final static int layout_y_885 = 2131102535;
	public final static int layout_y_886 = 2131102536;
	public final static int layout_y_887 = 2131102537;
	public final static int layout_y_888 = 2131102538;
	public final static int layout_y_889 = 2131102539;
	public final static int layout_y_89 = 2131102540;
	public final static int layout_y_890 = 2131102541;
	public final static int layout_y_891 = 2131102542;
	public final static int layout_y_892 = 2131102543;
	public final static int layout_y_893 = 2131102544;
	public final static int layout_y_894 = 2131102545;
	public final static int layout_y_895 = 2131102546;
	public final static int layout_y_896 = 2131102547;
	public final static int layout_y_897 = 2131102548;
	public final static int layout_y_898 = 2131102549;
	public final static int layout_y_899 = 2131102550;
	/**
	 * layout_y_9 is 2131102551, which is 2131102440 + 111. Its group runs through layout_y_999 at
	 * 2131102661, 110 further on, which is the last of its 111 names.
	 */
	public final static int layout_y_9 = 2131102551;
	public final static int layout_y_90 = 2131102552;
	public final static int layout_y_900 = 2131102553;
	public final static int layout_y_901 = 2131102554;
	public final static int layout_y_902 = 2131102555;
	public final static int layout_y_903 = 2131102556;
	public final static int layout_y_904 = 2131102557;
	public final static int layout_y_905 = 2131102558;
	public final static int layout_y_906 = 2131102559;
	public final static int layout_y_907 = 2131102560;
	public final static int layout_y_908 = 2131102561;
	public final static int layout_y_909 = 2131102562;
	public final static int layout_y_91 = 2131102563;
	public final static int layout_y_910 = 2131102564;
	public final static int layout_y_911 = 2131102565;
	public final static int layout_y_912 = 2131102566;
	public final static int layout_y_913 = 2131102567;
	public final static int layout_y_914 = 2131102568;
	public final static int layout_y_915 = 2131102569;
	public final static int layout_y_916 = 2131102570;
	public final static int layout_y_917 = 2131102571;
	public final static int layout_y_918 = 2131102572;
	public final static int layout_y_919 = 2131102573;
	public final static int layout_y_92 = 2131102574;
	public final static int layout_y_920 = 2131102575;
	public final static int layout_y_921 = 2131102576;
	public final static int layout_y_922 = 2131102577;
	public final static int layout_y_923 = 2131102578;
	public final static int layout_y_924 = 2131102579;
	public final static int layout_y_925 = 2131102580;
	public final static int layout_y_926 = 2131102581;
	public final static int layout_y_927 = 2131102582;
	public final static int layout_y_928 = 2131102583;
	public final static int layout_y_929 = 2131102584;
	public final static int layout_y_93 = 2131102585;
	public final static int layout_y_930 = 2131102586;
	public final static int layout_y_931 = 2131102587;
	public final static int layout_y_932 = 2131102588;
	public final static int layout_y_933 = 2131102589;
	public final static int layout_y_934 = 2131102590;
	public final static int layout_y_935 = 2131102591;
	public final static int layout_y_936 = 2131102592;
	public final static int layout_y_937 = 2131102593;
	public final static int layout_y_938 = 2131102594;
	public final static int layout_y_939 = 2131102595;
	public final static int layout_y_94 = 2131102596;
	public final static int layout_y_940 = 2131102597;
	public final static int layout_y_941 = 2131102598;
	public final static int layout_y_942 = 2131102599;
	public final static int layout_y_943 = 2131102600;
	public final static int layout_y_944 = 2131102601;
	public final static int layout_y_945 = 2131102602;
	public final static int layout_y_946 = 2131102603;
	public final static int layout_y_947 = 2131102604;
	public final static int layout_y_948 = 2131102605;
	public final static int layout_y_949 = 2131102606;
	public final static int layout_y_95 = 2131102607;
	public final static int layout_y_950 = 2131102608;
	public final static int layout_y_951 = 2131102609;
	public final static int layout_y_952 = 2131102610;
	public final static int layout_y_953 = 2131102611;
	public final static int layout_y_954 = 2131102612;
	public final static int layout_y_955 = 2131102613;
	public final static int layout_y_956 = 2131102614;
	public final static int layout_y_957 = 2131102615;
	public final static int layout_y_958 = 2131102616;
	public final static int layout_y_959 = 2131102617;
	public final static int layout_y_96 = 2131102618;
	public final static int layout_y_960 = 2131102619;
	public final static int layout_y_961 = 2131102620;
	public final static int layout_y_962 = 2131102621;
	public final static int layout_y_963 = 2131102622;
	public final static int layout_y_964 = 2131102623;
	public final static int layout_y_965 = 2131102624;
	public final static int layout_y_966 = 2131102625;
	public final static int layout_y_967 = 2131102626;
	public final static int layout_y_968 = 2131102627;
	public final static int layout_y_969 = 2131102628;
	public final static int layout_y_97 = 2131102629;
	public final static int layout_y_970 = 2131102630;
	public final static int layout_y_971 = 2131102631;
	public final static int layout_y_972 = 2131102632;
	public final static int layout_y_973 = 2131102633;
	public final static int layout_y_974 = 2131102634;
	public final static int layout_y_975 = 2131102635;
	public final static int layout_y_976 = 2131102636;
	public final static int layout_y_977 = 2131102637;
	public final static int layout_y_978 = 2131102638;
	public final static int layout_y_979 = 2131102639;
	public final static int layout_y_98 = 2131102640;
	public final static int layout_y_980 = 2131102641;
	public final static int layout_y_981 = 2131102642;
	public final static int layout_y_982 = 2131102643;
	public final static int layout_y_983 = 2131102644;
	public final static int layout_y_984 = 2131102645;
	public final static int layout_y_985 = 2131102646;
	public final static int layout_y_986 = 2131102647;
	public final static int layout_y_987 = 2131102648;
	public final static int layout_y_988 = 2131102649;
	public final static int layout_y_989 = 2131102650;
	/**
	 * layout_y_99 (2131102651) comes after layout_y_989 (2131102650) and before layout_y_990
	 * (2131102652). "99" sorts after "989" because '9' > '8' at the second digit, and before "990"
	 * because it is a prefix of it.
	 */
	public final static int layout_y_99 = 2131102651;
	public final static int layout_y_990 = 2131102652;
	public final static int layout_y_991 = 2131102653;
	public final static int layout_y_992 = 2131102654;
	public final static int layout_y_993 = 2131102655;
	public final static int layout_y_994 = 2131102656;
	public final static int layout_y_995 = 2131102657;
	public final static int layout_y_996 = 2131102658;
	public final static int layout_y_997 = 2131102659;
	public final static int layout_y_998 = 2131102660;
	/**
	 * layout_y_999 ends the unbroken run that began at layout_y_199. 2131102661 is 0x7f060bc5, and
	 * 0xbc5 − 0x84d = 3013 − 2125 = 888, so the run holds 889 fields: 452 written in hexadecimal
	 * and 437 in decimal.
	 */
	public final static int layout_y_999 = 2131102661;
	/**
	 * This value is 61 above layout_y_999 (2131102722 − 2131102661), so no field in this class
	 * holds 2131102662 through 2131102721. Code that steps through IDs one by one across this
	 * point would reach numbers that match no name here. In hexadecimal this value is 0x7f060c02.
	 */
	public final static int notification_large_icon_height = 2131102722;
	/**
	 * "height" sorts before "width" ('h' < 'w'), so the height field takes 2131102722 and the
	 * width field the next ID, 2131102723. Swapping the two names in use would silently select the
	 * other dimension rather than fail.
	 */
	public final static int notification_large_icon_width = 2131102723;
	/**
	 * notification_subtext_size follows both icon fields because "subtext" sorts after "large"
	 * ('s' > 'l'). Its value 2131102724 continues the new run by one from
	 * notification_large_icon_width.
	 */
	public final static int notification_subtext_size = 2131102724;
	/**
	 * textSize12sp is 2131102725, which is 0x7f060c05 (2131102725 − 2130706432 = 396293, and
	 * 396293 − 393216 = 3077 = 0xc05). The "textSize" names come before the "textsize" names
	 * because uppercase 'S' (0x53) sorts before lowercase 's' (0x73).
	 */
	public final static int textSize12sp = 2131102725;
	public final static int textSize15sp = 2131102726;
	public final static int textSize16sp = 2131102727;
	/**
	 * textsize11sp starts the lowercase group at 2131102728, right after textSize16sp
	 * (2131102727). It precedes textSize12sp in no ordering here, since the case of the fifth
	 * letter decides the order before any digit is compared.
	 */
	public final static int textsize11sp = 2131102728;
	public final static int textsize13sp = 2131102729;
	public final static int textsize14sp = 2131102730;
	/**
	 * Java identifiers are case-sensitive, so textsize15sp (2131102731) and textSize15sp
	 * (2131102726) are two separate fields that differ by 5. Typing one where the other was meant
	 * still compiles but refers to a different ID.
	 */
	public final static int textsize15sp = 2131102731;
	public final static int textsize17sp = 2131102732;
	public final static int textsize18sp = 2131102733;
	/**
	 * textsize20sp (2131102734) precedes textsize58px because '2' < '5' at the first digit. The
	 * unit suffix only matters when the digits are equal, which never happens among these names.
	 */
	public final static int textsize20sp = 2131102734;
	/**
	 * textsize58px holds 2131102735, which is 0x7f060c0f, the largest value in the class. It is 13
	 * above notification_large_icon_height, which closes a run of 14 consecutive IDs starting at
	 * 2131102722.
	 */
	public final static int textsize58px = 2131102735;
}
