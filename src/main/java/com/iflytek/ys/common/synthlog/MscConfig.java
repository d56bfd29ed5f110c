/*
 * Builds the comma-separated key=value parameter strings for the MSC speech engine: one for engine
 * initialisation and one per session. Both read network and device values from NetworkUtils and
 * write IMSI and auth_id_usr only when they are non-empty. The session string is assembled only
 * for the sms type: the scenario number picks its trailing block, and an SmsParams line from a
 * config file on external storage can replace that block. loadConfigFile is called lazily and
 * keeps what it parses in smsParams and smsGrammar. The init string and every sms session string
 * end with a NUL character.
 */
package com.iflytek.ys.common.synthlog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.common.tts.webwav.engine.TtsSourceType;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * MSC配置类
 */
public class MscConfig {
	// 存储配置文件的路径
	private static final String configPath = File.separator + "sdcard"
			+ File.separator + "VoiceKeyboard.cfg";
	/**
	 * Set by buildInitParams each time it is called.
	 */
	private String appId;
	private String sid;
	private String authIdUser;
	private String downFrom;
	private Context context;
	/**
	 * Written as the eos entry of every session string; defaults to 3000.
	 */
	private int eos = 3000;
	/**
	 * Selects the trailing sms block in buildSessionParams; 19 and 20 also add the assistant
	 * fields.
	 */
	private int scenario = 0;// 场景标识
	private String serverUrl = null;
	private String smsGrammar = null;
	/**
	 * Once loaded from the config file, it replaces the scenario block for every later sms
	 * session; stored with a trailing NUL.
	 */
	private String smsParams = null;
	private String telNumber;
	private boolean vadEnabled = false;// 是否开启VAD
	private boolean wbest = false;
	private boolean dwa = false;
	private boolean acp = false;
	private boolean prs = false;

	public MscConfig(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Stores appId, then appends entries in a fixed order: version, download source, network type
	 * and subtype, cloud VAD off, auth, device ids, sid, phone number, appid, OS fields, the
	 * optional server URL and auth user, and finally timeout, which ends with NUL instead of a
	 * comma. For example, timout 20 ends the string with timeout=20\0, and a downFrom that was
	 * never set is written as downfrom=null.
	 */
	public final String buildInitParams(String appId, int timout,
			String infoServeUrl) {
		this.appId = appId;
		StringBuilder initSb = new StringBuilder();

		// version
		initSb.append("");
		initSb.append("ver=").append(NetworkUtils.getVersionName()).append(",");

		// 下载来源
		initSb.append("").append("downfrom=").append(downFrom).append(",");

		// 网络类型
		initSb.append("")
				.append("net_type=")
				.append(NetworkUtils.getNetworkType()
						.toString()).append(",");

		// 类型
		initSb.append("").append("net_subtype=")
				.append(NetworkUtils.getNetworkSubtype()).append(",");

		// 是否采用云端vad
		initSb.append("").append("vad_enable=").append("false,");

		// 用户标识
		initSb.append("").append("auth=").append("1,");

		// 串号
		initSb.append("").append("dvc=").append(NetworkUtils.getImei())
				.append("|").append(getSid()).append(",");

		// IMEI
		initSb.append("").append("imei=").append(NetworkUtils.getImei())
				.append(",");

		// IMSI
		String imsi = NetworkUtils.getImsi();
		if (!TextUtils.isEmpty(imsi)) {
			initSb.append("").append("imsi=").append(imsi).append(",");
		}

		// 用户标识
		initSb.append("").append("sid=").append(getSid()).append(",");

		// The ternary turns both a null and an empty telNumber into a null String, which
		// StringBuilder writes as the text null.
		initSb.append("").append("tel_number=").append(
				TextUtils.isEmpty(telNumber) ? null : telNumber).append(",");

		// appid
		initSb.append("").append("appid=").append(appId).append(",");

		// 其他信息
		StringBuilder osSb = new StringBuilder();
		// getBuildProperty returns null when the field cannot be read, so each of these three
		// entries is left out rather than written as null.
		String osManufact = getBuildProperty("MANUFACTURER");
		if (osManufact != null) {
			osSb.append(",").append("osmanufact=").append(osManufact);
		}
		String osModel = getBuildProperty("MODEL");
		if (osModel != null) {
			osSb.append(",").append("osmodel=").append(osModel);
		}
		String osProduct = getBuildProperty("PRODUCT");
		if (osProduct != null) {
			osSb.append(",").append("osproduct=").append(osProduct);
		}
		// osversion and ossystem are always written, whatever the three lookups above returned.
		osSb.append(",").append("osversion=").append(Build.VERSION.RELEASE)
				.append(",").append("ossystem=").append("Android");
		initSb.append(osSb.toString()).append(",");

		// 手机号
		if (!TextUtils.isEmpty(telNumber)) {
			initSb.append("").append("tel_number=").append(telNumber).append(
					",");
		}

		// 云端URL
		serverUrl = infoServeUrl;
		// serverUrl is overwritten even when the new URL is null or empty; the entry itself is
		// written only when the URL is non-empty.
		if (!TextUtils.isEmpty(infoServeUrl)) {
			initSb.append("").append("server_url=").append(infoServeUrl).append(
					",");
		}
		if (!TextUtils.isEmpty(authIdUser)) {
			initSb.append("").append("auth_id_usr=").append(authIdUser).append(
					",");
		}

		// 结束
		initSb.append("").append("timeout=").append(timout).append("\0");
		if (Logger.isLogEnabled()) {
			Logger.debug("SPEECH_MscConfig", "init param = " + initSb.toString());
		}
		return initSb.toString();
	}

	/**
	 * Builds a shared prefix: network values, the timeout as given, a fixed lafr_timeout of 4000,
	 * eos, IMEI, optional IMSI, sid, optional auth user and the flag entries. That prefix is
	 * returned only for the sms type; for any other type it is discarded and type itself is
	 * returned.
	 */
	public String buildSessionParams(String type, int timeoutSecond) {
		StringBuilder sb = new StringBuilder();
		sb.append("net_type=").append(NetworkUtils.getNetworkType().toString()).append(",");
		sb.append("net_subtype=").append(NetworkUtils.getNetworkSubtype()).append(",");
		sb.append("timeout=").append(timeoutSecond).append(",");
		sb.append("lafr_timeout=").append(4000)
				.append(",");
		sb.append("eos=").append(eos).append(",");
		String imei = NetworkUtils.getImei();
		sb.append("imei=").append(imei).append(",");// IMEI
		// IMSI
		String imsi = NetworkUtils.getImsi();
		if (!TextUtils.isEmpty(imsi)) {
			sb.append("imsi=").append(imsi).append(",");
		}
		// 用户标识
		sb.append("sid=").append(getSid()).append(",");
		// 在线用户标识
		if (!TextUtils.isEmpty(authIdUser)) {
			sb.append("auth_id_usr=").append(authIdUser).append(",");
		}
		// prs is always written as 1 or 0, while wbest, dwa and acp below are written only when
		// true, each with a fixed value.
		int prsInt = prs ? 1 : 0;
		sb.append("prs=").append(prsInt).append(",");

		if (wbest) {
			sb.append("wbest=4").append(",");
		}
		if (dwa) {
			sb.append("dwa=1").append(",");
		}

		if (acp) {
			sb.append("acp=1").append(",");
		}

		// 助手
		if (scenario == 19 || scenario == 20) {
			// Scenarios 19 and 20 also carry the client version and repeat sid as vuid.
			sb.append("vaclientver=").append(NetworkUtils.getVersionName()).append(",");
			sb.append("vuid=").append(getSid()).append(",");
		}

		// String.equals is case-sensitive, so type has to match the sms constant's string form
		// exactly.
		if (TtsSourceType.sms.toString().equals(type)) {
			// 短信
			String smsStr = null;
			// Scenarios 1 to 25 each select their own block. The default 0, or any other value,
			// matches no case and leaves smsStr null.
			switch (scenario) {
			case 1:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=cantonese16k\0";
				break;
			case 2:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k\0";
				break;
			case 3:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=lmz16k\0";
				break;
			case 4:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=henanese16k\0";
				break;
			case 5:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=dongbeiese16k\0";
				break;
			case 6:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=tianjinese16k\0";
				break;
			case 7:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=changshanese16k\0";
				break;
			case 8:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shandongnese16k\0";
				break;
			case 9:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=wuhanese16k\0";
				break;
			case 10:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hefeinese16k\0";
				break;
			case 11:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nanchangnese16k\0";
				break;
			case 12:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=minnanese16k\0";
				break;
			case 13:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanxinese16k\0";
				break;
			case 14:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nankinese16k\0";
				break;
			case 15:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=taiyuanese16k\0";
				break;
			case 16:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanghainese16k\0";
				break;
			case 17:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=guizhounese16k\0";
				break;
			case 18:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hakkanese16k\0";
				break;
			case 19:
				// Scenario 19 is the only one that depends on authIdUser: a non-empty value
				// selects ent=sms-vip16k, otherwise ent=sms16k.
				if (!TextUtils.isEmpty(authIdUser)) {
					smsStr = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k\0";
				} else {
					smsStr = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k\0";
				}
				break;
			case 20:
				smsStr = "sch=1,vascn=translation,from=en,to=zh,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k\0";
				break;
			case 21:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=yunnanese16k\0";
				break;
			case 22:
				smsStr = "ssm=1,sub=iat,clg=1,auf=audio/L16;rate=16000,ent=gray16k\0";
				break;
			case 23:
				smsStr = "ssm=1,sub=src,auf=audio/L16;rate=16000,ent=sms16k,dsc=1,scm=idr\0";
				break;
			case 24:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000\0";
				break;
			case 25:
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k\0";
				break;
			default:
				break;
			}
			// Example: scenario 0 leaves smsStr null here and gets this sms16k block.
			if (smsStr == null) {
				smsStr = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k\0";
			}

			// A loaded SmsParams value replaces the scenario block completely. The file is read
			// only when nothing is loaded yet, so it is read again for each sms session while it
			// has no SmsParams line.
			if (smsParams != null) {
				smsStr = smsParams;
			} else {
				this.loadConfigFile();
				if (smsParams != null) {
					smsStr = smsParams;
				}
			}

			// smsStr comes last, so its trailing NUL ends the whole parameter string.
			sb.append(smsStr);
			if (Logger.isLogEnabled()) {
				Logger.debug("SPEECH_MscConfig", "sessBegin param = "
						+ sb.toString());
			}
			return sb.toString();
		}

		// 非短信类型返回传入的类型
		return type;
	}

	/**
	 * 获取磁盘配置参数，如 SmsGrammar( 短信语法 ID ) SmsParams( 短信参数 )
	 */
	private void loadConfigFile() {
		// A missing file returns at once and leaves both fields unchanged. Otherwise a single read
		// call fills at most 1024 bytes, and read errors are only logged.
		File configFile = new File(configPath);
		if (!configFile.exists()) {
			return;
		}
		// 读配置文件
		byte[] buffer = new byte[1024];
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(configFile);
			fis.read(buffer);
		} catch (FileNotFoundException e) {
			if (Logger.isLogEnabled()) {
				Logger.warn("MscConfig", "GetServerCfg FileNotFoundException",
						e);
			}
		} catch (IOException e) {
			if (Logger.isLogEnabled()) {
				Logger.warn("MscConfig", "GetServerCfg IOException", e);
			}
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				// 忽略
			}
		}

		// Bytes the read did not fill stay zero and end up in the last line. trim() removes them,
		// because it strips every char up to and including space.
		String[] split = new String(buffer).split("\r\n");
		for (int i = 0; i < split.length; i++) {
			// A line matches if the key appears anywhere in it, and its value is everything after
			// the first '='. SmsGrammar is tested first, so a line holding both keys sets only
			// smsGrammar, and a later matching line overwrites an earlier one. Example: the line
			// "SmsParams = a=b " gives the value a=b followed by NUL.
			if (-1 != split[i].indexOf("SmsGrammar")) {
				int index = split[i].indexOf("=");
				if (-1 != index) {
					smsGrammar = split[i].substring(index + 1);
					smsGrammar = smsGrammar.trim();
					smsGrammar += "\0";
				}
			} else if (-1 != split[i].indexOf("SmsParams")) {
				int index = split[i].indexOf("=");
				if (-1 != index) {
					smsParams = split[i].substring(index + 1);
					smsParams = smsParams.trim();
					smsParams += "\0";
				}
			}
		}
	}

	/**
	 * Reads a public static field of android.os.Build by name through reflection and returns its
	 * toString(). Any failure, such as an unknown field name or a null value, is caught and gives
	 * null.
	 */
	private static String getBuildProperty(String name) {
		String ret = null;
		try {
			Field f = Build.class.getField(name);
			Build m = new Build();
			Object val = null;
			if (f != null) {
				val = f.get(m);
				ret = val.toString();
			}
		} catch (Exception e) {
			// Do nothing
		}
		return ret;
	}
	
	/**
	 * Turns an empty sid into null, so callers that append it write the text null for both a null
	 * and an empty sid.
	 */
	private String getSid() {
		if (TextUtils.isEmpty(sid)) {
			return null;
		}
		return sid;
	}
	
	/**
	 * Has to be called before buildInitParams for the downfrom entry to carry a value.
	 */
	public final void setDownFrom(String downFrom) {
		this.downFrom = downFrom;
	}
}
