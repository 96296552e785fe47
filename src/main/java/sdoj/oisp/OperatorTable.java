/*
 * Maps an operator code string to an entry of a fixed OperatorInfo table and tests an entry's
 * shortName. The predicates recognise only the short names cm, cu and ct, so the hk entries match
 * none of them.
 */
package sdoj.oisp;

public class OperatorTable {

	private static final OperatorInfo[] operators = new OperatorInfo[]{
			new OperatorInfo("46000", "cm", "CN", "中国移动"),
			new OperatorInfo("46002", "cm", "CN", "中国移动"),
			new OperatorInfo("46007", "cm", "CN", "中国移动"),
			new OperatorInfo("45412", "cmhk", "CNHK", "中国移动香港"),
			new OperatorInfo("45413", "cmhk", "CNHK", "中国移动香港"),
			new OperatorInfo("46001", "cu", "CN", "中国联通"),
			new OperatorInfo("46006", "cu", "CN", "中国联通"),
			new OperatorInfo("45407", "cuhk", "CNHK", "中国联通香港"),
			new OperatorInfo("46003", "ct", "CN", "中国电信"),
			new OperatorInfo("46005", "ct", "CN", "中国电信"),
			new OperatorInfo("45411", "cthk", "CNHK", "中国电信香港"),
			new OperatorInfo("46020", "cr", "CN", "中国铁通")
	};
	
	public static boolean isChinaMobile(OperatorInfo operatorInfo){
		return operatorInfo != null && "cm".equals(operatorInfo.shortName);
	}
	
	public static boolean isChinaUnicom(OperatorInfo operatorInfo){
		return operatorInfo != null && "cu".equals(operatorInfo.shortName);
	}
	
	public static boolean isChinaTelecom(OperatorInfo operatorInfo){
		return operatorInfo != null && "ct".equals(operatorInfo.shortName);
	}
	
	/**
	 * Returns the table entry for an exact code match, a new OperatorInfo with "unknow" fields for
	 * any other non-empty code, and null for an empty code.
	 */
	public static OperatorInfo findOperator(String code){
		if(!StringUtils.isEmpty(code)){
			OperatorInfo info = new OperatorInfo(code, "unknow", "unknow", "unknow");
			for(int i = 0;i< operators.length; i++){
				if(code.equals(operators[i].code))
					return operators[i];
			}
			return info;
		}
		return null;
	}
}
