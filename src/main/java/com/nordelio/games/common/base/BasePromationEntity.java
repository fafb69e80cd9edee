/*
 * Holds one promotion's settings, built from raw string arguments. The constructor copies names
 * and URLs as given. It parses time, duration and size strings into numbers and falls back to 0
 * when Utils.isNumeric rejects them. It splits the action-picture position into X and Y floats,
 * and splits the action string into a promotion type plus extra info kept only for ZOOM. All
 * fields stay public and mutable after construction.
 */
package com.nordelio.games.common.base;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.res.Const;

public class BasePromationEntity {
	public String packageName = "";
	
	//宣传图保存文件名称
	public String promotionbgPath = "promotion_bg.png";
	
	//竖向宣传图
	public String promotionPortBg;
	
	//宣传图大小
	public long promotionbgsize;
	
	//竖向宣传图大小
	public long promotionPortSize;
	
	//Icon 保存文件名称
	public String promotionIcon = "";
	
	//Icon 大小
	public long promotioniconSize;
	
	//动作图保存文件名称
	public String promotionactionpic = "promotion_action.png";
	
	//动作图大小
	public long promotionactionpicsize;
	
	//动作图横向开始坐标
	public float promationActionPicPX;
	
	//动作图纵向开始坐标
	public float promationActionPicPY;
	
	//宣传图更新时间
	public long updatetime;
	
	//宣传图展示时间
	public int duration;	
	
	//推广类型
	public CommonConst.PROMATION_TYPE promationType = CommonConst.PROMATION_TYPE.SHOW;
	
	//推广动作对应信息（仅 ZOOM 类型）
	public String promationActionInfo;
	
	public String apkUrlPath0 = "";
	
	public String apkUrlPath1 = "";
	
	public String apkUrlPath2 = "";
	
	//图标按钮动作
	public String promationaction;
	
	public BasePromationEntity(
			String pPackageName,
			String pUpdatetime,
			String pDuration,
			String pPromotionbg,
			String pPromotionPortBg,
			String pPromotionbgsize,
			String pPromotionPortBgsize,
			String pPromotionactionpic,
			String pPromotionactionpicsize,
			String pPromotionactionpicposition,
			String pActionPortPosition,
			String pPromationaction,
			String pApkUrlPath0,
			String pApkUrlPath1,
			String pApkUrlPath2,
			String pIconName,
			String pIconSize
			){
		
		packageName = pPackageName;
		// Each numeric field follows this rule: it is parsed when Utils.isNumeric accepts the
		// string and set to 0 otherwise, so a duration of "abc" becomes 0.
		if(Utils.isNumeric(pUpdatetime)){
			updatetime = Long.parseLong(pUpdatetime);
		}else{
			updatetime = 0;	
		}
		
		if(Utils.isNumeric(pDuration)){
			duration = Integer.parseInt(pDuration);
		}else{
			duration = 0;
		}
		
		// Assigned unconditionally, so the default file name is replaced even by a null or empty
		// argument; promotionactionpic below behaves the same.
		promotionbgPath = pPromotionbg;
		promotionPortBg = pPromotionPortBg;
		
	
		if(Utils.isNumeric(pPromotionbgsize)){
			promotionbgsize = Long.parseLong(pPromotionbgsize);

		}else{
			promotionbgsize = 0;	
		}
		
		if(Utils.isNumeric(pPromotionPortBgsize)){
			promotionPortSize = Long.parseLong(pPromotionPortBgsize);

		}else{
			promotionPortSize = 0;	
		}
		
		promotionactionpic = pPromotionactionpic;

		if(Utils.isNumeric(pPromotionactionpicsize)){
			promotionactionpicsize = Long.parseLong(pPromotionactionpicsize);
		}else{
			promotionactionpicsize = 0;	
		}
		
		// Coordinates are set only when the split yields exactly two parts: "12.5" and "40" give
		// PX 12.5 and PY 40, and any other count leaves both at 0. A non-numeric part makes
		// Float.parseFloat throw NumberFormatException.
		if(pPromotionactionpicposition != null && !pPromotionactionpicposition.equals("")){                     
			String[] position = pPromotionactionpicposition.split(Const.SEPARATOR_ITEM_COMMA);
			if(position != null && position.length == 2){
				promationActionPicPX = Float.parseFloat(position[0]);
				promationActionPicPY = Float.parseFloat(position[1]);
			}
		}
		
		// Needs exactly two parts, type then info, or promationType keeps its SHOW default;
		// promationActionInfo stays null unless the type is ZOOM.
		if(pPromationaction != null && !pPromationaction.equals("")){
			String[] actionInfo = pPromationaction.split(Const.SEPARATOR_ITEM_BRANCH);
			if(actionInfo != null && actionInfo.length == 2){
				promationType = Const.getPromationType(actionInfo[0]);
				if(promationType == CommonConst.PROMATION_TYPE.ZOOM){
					promationActionInfo = actionInfo[1];
				}
			}
		}
		
		apkUrlPath0 = pApkUrlPath0;
		apkUrlPath1 = pApkUrlPath1;
		apkUrlPath2 = pApkUrlPath2;
		
		promotionIcon = pIconName;
		
		// The icon size follows the same rule, so an unparsable value is stored as 0.
		if(Utils.isNumeric(pIconSize)){
			promotioniconSize = Long.parseLong(pIconSize);
		}else{
			promotioniconSize = 0;	
		}
	}
}
