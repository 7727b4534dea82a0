/*
 * Holds string error codes, each the lowercase form of its constant's name, of the same "sc…" form
 * as the literal sc10103 that ExportUtil passes to ResourceNotFoundException.
 */
package com.mireren.cel.spendcategory.util;

public class FieldErrorConstants {

	/**
	 * Private so the class is used only through its static constants and never instantiated.
	 */
	private FieldErrorConstants() {
		
	}
	/**
	 * Renaming a constant keeps its value, but changing a value changes the code every user of
	 * that constant emits.
	 */
	public static final String SC1001 = "sc1001";
	public static final String SC1002 = "sc1002";

	public static final String SC1003 = "sc1003";
	public static final String SC1004 = "sc1004";
	public static final String SC1005 = "sc1005";
		
	public static final String SC1006 = "sc1006";
	public static final String SC1007 = "sc1007";
	public static final String SC1008 = "sc1008";
	public static final String SC1009 = "sc1009";
	public static final String SC1010 = "sc1010";
	public static final String SC1011 = "sc1011";
	public static final String SC1012 = "sc1012";

	public static final String SC1013 = "sc1013";
	public static final String SC1014 = "sc1014";
	public static final String SC1015 = "sc1015";
	
	public static final String SC1016 = "sc1016";
	public static final String SC1017 = "sc1017";
	public static final String SC1018 = "sc1018";
	public static final String SC1019 = "sc1019";
	public static final String SC1020 = "sc1020";
	public static final String SC1021 = "sc1021";
	public static final String SC1022 = "sc1022";
	public static final String SC1023 = "sc1023";
	public static final String SC1024 = "sc1024";

	public static final String SC1025 = "sc1025";

	public static final String SC1026 = "sc1026";
	public static final String SC1027 = "sc1027";
	public static final String SC1028 = "sc1028";
	public static final String SC1029 = "sc1029";
	public static final String SC1030 = "sc1030";
	public static final String SC1031 = "sc1031";
	public static final String SC1032 = "sc1032";
	public static final String SC1033 = "sc1033";
	public static final String SC1034 = "sc1034";
	public static final String SC1035 = "sc1035";
	public static final String SC1036 = "sc1036";
	public static final String SC1037 = "sc1037";
	public static final String SC1038 = "sc1038";
	public static final String SC1039 = "sc1039";
	public static final String SC1040 = "sc1040";
	public static final String SC1041 = "sc1041";
	public static final String SC1042 = "sc1042";
	
	public static final String SC1043 = "sc1043";
	public static final String SC1044 = "sc1044";
	public static final String SC1045 = "sc1045";
	public static final String SC1046 = "sc1046";
	public static final String SC1047 = "sc1047";
	public static final String SC1048 = "sc1048";
	public static final String SC1049 = "sc1049";
	public static final String SC1050 = "sc1050";
	public static final String SC1051 = "sc1051";
	
	public static final String SC1052 = "sc1052";
	public static final String SC1053 = "sc1053";
	public static final String SC1054 = "sc1054";
	public static final String SC1055 = "sc1055";
	public static final String SC1056 = "sc1056";
	public static final String SC1057 = "sc1057";
	
	public static final String SC1058 = "sc1058";
	public static final String SC1059 = "sc1059";
	public static final String SC1060 = "sc1060";
	public static final String SC1061 = "sc1061";
	public static final String SC1062 = "sc1062";
	public static final String SC1063 = "sc1063";
	public static final String SC1064 = "sc1064";
	public static final String SC1065 = "sc1065";
	
	public static final String SC1066 = "sc1066";
	public static final String SC1067 = "sc1067";
	public static final String SC1068 = "sc1068";
	public static final String SC1069 = "sc1069";
	
	public static final String SC1070 = "sc1070";
	public static final String SC1071 = "sc1071";
	
	public static final String SC1072 = "sc1072";
	public static final String SC1073 = "sc1073";
	public static final String SC1074 = "sc1074";
	
	public static final String SC1075 = "sc1075";
	public static final String SC1076 = "sc1076";
	public static final String SC1077 = "sc1077";
	public static final String SC1078 = "sc1078";
	public static final String SC1079 = "sc1079";
	public static final String SC1080 = "sc1080";
	public static final String SC1081 = "sc1081";
	
	public static final String SC1082 = "sc1082";
	public static final String SC1083 = "sc1083";
	
	public static final String SC1084 = "sc1084";
	public static final String SC1085 = "sc1085";
	public static final String SC1086 = "sc1086";
	public static final String SC1087 = "sc1087";
	public static final String SC1088 = "sc1088";
	public static final String SC1089 = "sc1089";
	
	
	public static final String SC1090 = "sc1090";
	public static final String SC1091 = "sc1091";
	public static final String SC1092 = "sc1092";
	public static final String SC1093 = "sc1093";
	public static final String SC1094 = "sc1094";
	public static final String SC1095 = "sc1095";
	public static final String SC1096 = "sc1096";
	public static final String SC1097 = "sc1097";
	
	public static final String SC1098 = "sc1098";
	public static final String SC1099 = "sc1099";
	/**
	 * Numbering goes on with five-digit codes after sc1099, not sc1100, so codes do not sort as
	 * text by number: "sc10104" sorts before "sc1099". Codes sc10100 to sc10103 have no constant
	 * here.
	 */
	public static final String SC10104 = "sc10104";
	public static final String SC10105 = "sc10105";
	public static final String SC10106 = "sc10106";
	public static final String SC10107 = "sc10107";
	public static final String SC10108 = "sc10108";
	public static final String SC10109 = "sc10109";
	public static final String SC10110 = "sc10110";
	public static final String SC10111 = "sc10111";
	public static final String SC10112 = "sc10112";
	
	public static final String SC10113 = "sc10113";
	public static final String SC10114 = "sc10114";
	
	public static final String SC10115 = "sc10115";
	public static final String SC10116 = "sc10116";
	public static final String SC10117 = "sc10117";
	public static final String SC10118 = "sc10118";
	public static final String SC10119 = "sc10119";
	public static final String SC10120 = "sc10120";
	public static final String SC10121 = "sc10121";
	public static final String SC10122 = "sc10122";
	public static final String SC10123 = "sc10123";
	
	public static final String SC10124 = "sc10124";
	public static final String SC10125 = "sc10125";
	public static final String SC10126 = "sc10126";
	public static final String SC10127 = "sc10127";
	
	public static final String SC10128 = "sc10128";
	public static final String SC10129 = "sc10129";
	public static final String SC10130 = "sc10130";
	public static final String SC10131 = "sc10131";
	public static final String SC10132 = "sc10132";
	
	/**
	 * Numbering resumes at sc10139 after sc10132; sc10133 to sc10138 have no constant here.
	 */
	public static final String SC10139 = "sc10139";
	public static final String SC10140 = "sc10140";
	public static final String SC10141 = "sc10141";
	public static final String SC10142 = "sc10142";
	public static final String SC10143 = "sc10143";
	public static final String SC10144 = "sc10144";
	public static final String SC10145 = "sc10145";
	public static final String SC10146 = "sc10146";
	public static final String SC10147 = "sc10147";
	public static final String SC10148 = "sc10148";
	
}
