package sdoj.oisp;

/**
 * A mobile operator: its MCC+MNC code, short name, region and name.
 */
public class OperatorInfo {

	public String code;

	public String shortName;

	public String region;

	public String name;

	public OperatorInfo(String code, String shortName, String region, String name){
		this.code = code;
		this.shortName = shortName;
		this.region = region;
		this.name = name;
	}
}
