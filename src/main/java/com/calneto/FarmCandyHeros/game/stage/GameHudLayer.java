/*
 * Tracks one level's moves, time and score against its target, draws them as sprites and
 * bitmap-font labels, and decides when the level is won or ended. The setup order matters: targets
 * and limits arrive through applyConfig or the setters, then chooseMode picks score mode 0 or
 * count mode 1, and then buildLayout uses both to create the labels. After that, gameplay calls
 * useMove, addChainScore or addPoint, and onTick runs every frame to redraw the score bar, count
 * the timer down and set the flags that isWon, isEnded and getResult read.
 */
package com.calneto.FarmCandyHeros.game.stage;

import com.calneto.FarmCandyHeros.game.state.GameState;

import org.cocos2d.f.g;
import org.cocos2d.f.i;
import org.cocos2d.k.d;
import org.cocos2d.k.h;
import org.cocos2d.opengl.CCBitmapFontAtlas;

/**
 * 游戏的统计信息面板
 * 
 */
public class GameHudLayer extends g {
	private boolean ended, won; //ended 結束 won 赢了
	/**
	 * A value of -1 for movesLeft or timeLeft means the level has no such limit, and useMove and
	 * tickTimer then leave it untouched.
	 */
	private int movesLeft;
	private CCBitmapFontAtlas movesLabel;
	private int timeLeft;
	private CCBitmapFontAtlas timeLabel;
	private int score;
	private CCBitmapFontAtlas scoreLabel;
	private CCBitmapFontAtlas scoreShadowLabel;
	private int targetScore;//需要的得分
	private int targetCount;//需要得到已消除的动物的数量
	private int mode = -1;
	/**
	 * Set only by checkOutOfLimit: 0 when moves ran out, 1 when time ran out, and -1 otherwise.
	 */
	private int result;

	private i progressBar;
	private d progressRect;
	private i levelIcon;
	private CCBitmapFontAtlas levelNumberLabel;
	private CCBitmapFontAtlas targetLabel;

	private boolean scoreChanged;
	private boolean reachedHalf, reachedTwoThirds;

	private float secondAccumulator;

	public GameHudLayer() {
		resetState();
	}

	/**
	 * 重置状态
	 */
	private void resetState() {
		movesLeft = -1;
		timeLeft = -1;
		targetScore = -1;
		targetCount = -1;

		ended = false;
		won = false;
		result = -1;

		mode = -1;
		score = 0;
		scoreChanged = false;

		progressRect = d.a(0, 0, 0, 15);
		reachedHalf = false;
		reachedTwoThirds = false;
		secondAccumulator = 0;
	}

	/**
	 * 檢查已用盡步数、时间
	 */
	private void checkOutOfLimit() {
		if (won || ended) {
			return;
		}

		// Moves are checked first, so if moves and time both reach 0 in the same tick, result is
		// 0.
		if (movesLeft == 0) {
			ended = true;
			result = 0;
		} else if (timeLeft == 0) {
			ended = true;
			result = 1;
		}
	}

	/**
	 * 檢查是否該加星星
	 */
	private void updateStars() {
		if (ended || won) {
			return;
		}

		if (mode == 0) {
			if (score >= targetScore) {
				won = true;
			} else {
				// The else-if sets at most one flag per tick. With targetScore 3000, a jump to
				// 2100 sets reachedTwoThirds (over 2000), and reachedHalf (over 1500) is set on
				// the next tick.
				if (!reachedTwoThirds && score > (targetScore * 2 / 3)) {
					reachedTwoThirds = true;
				} else if (!reachedHalf && score > (targetScore / 2)) {
					reachedHalf = true;
				}
			}
		}

		if (mode == 1) {
			if (score >= targetCount) {
				won = true;
			} else {
				// Count mode uses >= where score mode uses >; with targetCount 10, integer
				// division gives thresholds of 6 and 5.
				if (!reachedTwoThirds && score >= (targetCount * 2 / 3)) {
					reachedTwoThirds = true;
				} else if (!reachedHalf && score >= (targetCount / 2)) {
					reachedHalf = true;
				}
			}
		}
	}

	/**
	 * 更新分數
	 */
	private void refreshScoreDisplay() {
		if (scoreChanged) {
			String scoreStr = "" + score;
			scoreLabel.setString(scoreStr);
			scoreShadowLabel.setString(scoreStr);
			
			//(當前分數/需要 的分數)*291 
			int targetPoint = mode == 1 ? targetCount : targetScore;
			// The bar length scales the score against the target over 291 units, so 1500 of 3000
			// gives 145; the clamp stops scores past the target from overrunning the bar. This
			// needs buildLayout to have run, since the labels and progressBar are created there.
			int length = (score * 291) / targetPoint;
			if (length > 291) {
				length = 291;
			}
			progressRect.b(0, 0, length, 15);
			progressBar.a(progressRect);
			scoreChanged = false;
		}
	}

	private void tickTimer(float dt) {
		if (timeLeft == -1 || ended || won) {
			return;
		}

		secondAccumulator += dt;
		if (secondAccumulator >= 1.0f) {
			// The accumulator is reset to zero rather than reduced by one, so time beyond the full
			// second is dropped: steps of 0.4 give 0.4, 0.8 and 1.2, then one decrement, then a
			// fresh start at 0.
			secondAccumulator = 0;
			timeLeft--;
			String timeYet = formatTime(timeLeft);
			timeLabel.setString(timeYet);
		}
	}

	public String formatTime(int second) {
		int minute = (second / 60);
		int secondYet = second % 60;
		// 125 seconds formats as "2.05".
		return String.format("%d.", minute) + String.format("%02d", secondYet);
	}

	public void buildLayout() {
		// lines
		i linesSprite = i.a("gamelines.png", true);
		linesSprite.setAnchorPoint(0f, 0.5f);
		linesSprite.setPosition(19, 755);
		addChild(linesSprite);

		// time
		i timeSprite = i.a("gametime.png", true);
		timeSprite.setAnchorPoint(0f, 0.5f);
		timeSprite.setPosition(133, 755);
		addChild(timeSprite);

		// win tag;
		i tagSprite = i.a(String.format("gamewintag_%d.png", mode), true);
		tagSprite.setAnchorPoint(0f, 0.5f);
		tagSprite.setPosition(273, 755);
		addChild(tagSprite);

		// moves:
		movesLabel = CCBitmapFontAtlas.bitmapFontAtlas((movesLeft == -1 ? ":" : "" + movesLeft), "gamenumber.fnt");
		movesLabel.setAnchorPoint(0f, 0.5f);
		movesLabel.setPosition(72, 746);
		addChild(movesLabel);

		// time
		timeLabel = CCBitmapFontAtlas.bitmapFontAtlas((timeLeft == -1 ? ":" : formatTime(timeLeft)), "gamenumber.fnt");
		timeLabel.setAnchorPoint(0f, 0.5f);
		timeLabel.setPosition(183, 746);
		addChild(timeLabel);

		// score
		String scoreStr = "" + score;
		scoreLabel = CCBitmapFontAtlas.bitmapFontAtlas(scoreStr, "gamenumber.fnt");
		scoreLabel.setAnchorPoint(0f, 0.5f);
		scoreLabel.setPosition(328, 746);
		addChild(scoreLabel);

		int target = mode == 1 ? targetCount : targetScore;
		// target
		targetLabel = CCBitmapFontAtlas.bitmapFontAtlas("" + target, "scoreshows.fnt");
		targetLabel.setAnchorPoint(0f, 0.5f);
		targetLabel.setPosition(384f, 703);
		addChild(targetLabel);

		scoreShadowLabel = CCBitmapFontAtlas.bitmapFontAtlas(scoreStr, "scoreshows.fnt");
		scoreShadowLabel.setAnchorPoint(1f, 0.5f);
		scoreShadowLabel.setPosition(364, 703f);
		addChild(scoreShadowLabel);

		levelIcon = i.a("level.png");
		levelIcon.setPosition(392f, 667f);
		levelIcon.setScale(0.6f);
		addChild(levelIcon);

		// 关卡数
		levelNumberLabel = CCBitmapFontAtlas.bitmapFontAtlas("" + (GameState.currentLevel + 1), "scoreshows.fnt");
		levelNumberLabel.setPosition(439f, 658f);
		levelNumberLabel.setColor(h.a(255, 190, 39));
		addChild(levelNumberLabel);

		// 进度条
		i progressBgSprite = i.a("gameprobg.png");
		progressBgSprite.setPosition(390, 670);
		progressBgSprite.setAnchorPoint(0, 0.5f);
		progressBgSprite.setPosition(35, 711.5f);   
		addChild(progressBgSprite);

		progressBar = i.a("gamepros.png");
		progressBar.a(progressRect);
		progressBar.setAnchorPoint(0, 0.5f);
		progressBar.setPosition(35, 711.5f);
		addChild(progressBar);
	}

	public void onTick(float dt) {
		// The order matters: updateStars runs before checkOutOfLimit, so reaching the target on
		// the last move sets won first, and checkOutOfLimit then returns without marking the level
		// ended.
		refreshScoreDisplay();
		tickTimer(dt);
		updateStars();
		checkOutOfLimit();
	}

	/**
	 * 设置属性值
	 * @param key
	 * @param value
	 */
	public void applyConfig(int key, String value) {
		// Integer.parseInt throws NumberFormatException for non-numeric text; a key other than 0
		// to 3 is parsed and then ignored.
		int val = Integer.parseInt(value);
		switch (key) {
		case 0:
			setMovesLeft(val);
			break;
		case 1:
			setTimeLeft(val);
			break;
		case 2:
			setTargetScore(val);
			break;
		case 3:
			setTargetCount(val);
			break;
		}
	}

	public void setMovesLeft(int movesLeft) {
		this.movesLeft = movesLeft;
	}

	public boolean isEnded() {
		return ended;
	}

	public void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	public boolean isWon() {
		return won;
	}

	public int getResult() {
		return result;
	}

	public void setTargetScore(int targetScore) {
		this.targetScore = targetScore;
	}

	public int getMode() {
		return mode;
	}

	public void setTargetCount(int targetCount) {
		this.targetCount = targetCount;
	}

	public void chooseMode() {
		mode = 1;
		// A level with a positive targetScore uses score mode even if targetCount is also set.
		if (targetScore > 0) {
			mode = 0;
		}
	}

	public void addChainScore(int newChainCount) { //增加动物获取的分数
		if (mode == 0) {
			// The score grows by the chain's triangular number times 50: a chain of 1 gives 50,
			// and a chain of 3 gives 6 times 50, or 300. (n+1)*n is always even, so the halving is
			// exact.
			score += (newChainCount + 1) * newChainCount / 2 * 50;
			scoreChanged = true;
		}
	}

	public void useMove() {
		if (movesLeft != -1) {
			movesLeft--;
			movesLabel.setString("" + movesLeft);
		}
	}

	public void addPoint() {
		if (mode == 1) {
			score++;
			scoreChanged = true;
		}
	}
}
