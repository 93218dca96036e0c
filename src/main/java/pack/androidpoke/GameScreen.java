/*
 * Runs one game: each frame advances animation and dispatches touches, and present redraws
 * everything. A tap on a tile starts a recursive flood fill that marks its same-typed group.
 * Groups of two or more are removed and scored as size × (size − 1), empty columns are closed up,
 * and tiles get new target columns row by row before the board is checked for remaining moves.
 * After each scoring tap, the next tap first pushes a board and score snapshot, which the undo
 * button pops. High scores and bonus stars are saved to the activity's private preferences.
 */
package pack.androidpoke;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.engine.Game;
import com.game.engine.Graphics;
import com.game.engine.Image;
import com.game.engine.Rectangle;
import com.game.engine.Screen;
import com.game.engine.TouchEvent;
import com.game.engine.android.AndroidGame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Board of ten columns, each starting with rowCount tiles. Tapping a group of two or more
 * adjacent same-typed tiles removes it.
 */
public class GameScreen extends Screen {
	PressButton leftButton, rightButton;	
	ArrayList<Column> columns;
	/**
	 * Ids of tiles already in the group being collected; the flood fill skips any id listed here.
	 */
	ArrayList<Integer> selectedIds;
	/**
	 * Branches the flood fill found but has not yet followed, taken oldest first.
	 */
	ArrayList<PendingMove> pendingMoves;
	ArrayList<ArrayList<Column>> historyBoards;
	ArrayList<Integer> historyScores;	
	SharedPreferences prefs;
	ScorePopup scorePopup;
	Paint gameOverPaint, highScorePaint, scorePaint, labelPaint;
	boolean active, hasGroup;	
	/**
	 * lastDirection is the step that reached the current tile, so the fill does not look back at
	 * the tile it came from; pendingDirection is the first branch found at the current tile.
	 */
	String lastDirection, pendingDirection;	
	int score, touchedRow, touchedColumn, matchType, columnX, groupSize, rowCount;
	/**
	 * columnSizeCounts[h] counts columns holding h tiles, with index 0 also collecting removed
	 * empty columns; remainingCounts[h] is 10 minus the counts for heights 0 through h.
	 */
	int[] remainingCounts, columnSizeCounts;	
	/**
	 * deadTiles is filled by Tile.hasSameNeighbor during the move check; undoDepth rises with each
	 * snapshot saved and falls with each restore.
	 */
	int deadTiles, undoDepth, lastBonusValue, bonusTimer, bonusCount;
	boolean newRecord, animated, gameOver, bonusEnabled, needsCollapse, undoPressed, bonusVisible;
	Random random;
	Rectangle retryBounds, menuBounds;	
	Image bonusImage;
	
	public GameScreen(Game game) {
		super(game);
		
		prefs = AndroidGame.activity.getPreferences(Activity.MODE_PRIVATE);
		
		this.deadTiles = 0;
		this.random = new Random();
		columnX = 320;
		this.active = true;
		this.gameOver = false;
		lastDirection = "";
		pendingDirection = "";
		rowCount = 12;
		// Sized rowCount + 1 so that any column height from 0 to 12 can index columnSizeCounts
		// directly.
		columnSizeCounts = new int[rowCount + 1];
		remainingCounts = new int[rowCount + 1];
		animated = Resources.optionEnabled[1];
		lastBonusValue = 0;
		bonusCount = 0;
		bonusTimer = 0;
		groupSize = 0;
		score = 0;
		undoDepth = 0;
		
		game.getGraphics().clear(Color.BLACK);
		rightButton = new PressButton(this, -1, Resources.undoButton);
		leftButton = new PressButton(this, 1, Resources.restartButton);
		leftButton.setPosition(18, 18);
		rightButton.setPosition(210, 18);
		
		bonusImage = Resources.perfectionWordBadge;
		
		// Star bonuses are tracked only with optionEnabled[1] on and exactly four colours.
		if(Resources.optionEnabled[1] && Resources.colorCount == 4){
			bonusEnabled = true;
		}else{
			bonusEnabled = false;
		}
		
		if(Resources.optionEnabled[1]){
			// Both score arrays are indexed by colorCount - 3, so colorCount must be at least 3.
			// optionEnabled[1] picks which array is used.
			Resources.highScore = Resources.statsLeftValues[Resources.colorCount-3];
		}else{
			Resources.highScore = Resources.statsRightValues[Resources.colorCount-3];
		}
		
		retryBounds = new Rectangle(52, 340,120,40);
		menuBounds = new Rectangle(185, 340,120,40);
		
		// Every column starts full, so all ten are counted at height rowCount.
		columnSizeCounts[rowCount] = 10;
		
		for(int c = 0; c < rowCount; c++) {
			remainingCounts[c] = 10;
		}				
		this.columns = new ArrayList<Column>();
		this.selectedIds = new ArrayList<Integer>();
		this.pendingMoves = new ArrayList<PendingMove>();
		this.historyBoards = new ArrayList<ArrayList<Column>>();
		this.historyScores = new ArrayList<Integer>();
		// Ten columns are built. rowCount is the number of tiles per column, so the board is 10
		// wide by 12 high.
		for(int i = 0; i < 10; i++){
			// Index 0 is the rightmost column: x runs 320, 285, ... down to 5 for index 9.
			this.columns.add(new Column(this, columnX, i));
			columnX -= 35;
		}
		
		scorePopup = new ScorePopup(this);
		scorePaint = createPaint(18, Color.YELLOW);
		labelPaint = createPaint(14, Color.BLACK);
		gameOverPaint = createPaint(20, Color.BLACK);
		highScorePaint = createPaint(18, Color.WHITE);
		
		// The starting board is the first snapshot; restoreSnapshot never pops the last remaining
		// entry, so this one stays.
		saveSnapshot();
	}

	int getTileType(int column, int row) {
		return columns.get(column).tiles.get(row).type;
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void update(float deltaTime) {
		tick();
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		int numEvents = touchEvents.size();

		for(int t = 0; t < numEvents; t ++) {
			TouchEvent touchEvent = touchEvents.get(t);
			
			// 0: down, 1: up, 2: dragged
			if(touchEvent.type == 0) {
				onPointerDown(touchEvent);
			}
			if(touchEvent.type == 1) {
				onPointerUp(touchEvent);
			}
			if(touchEvent.type == 2) {
				onPointerMove(touchEvent);
			}	
		}
	}
	
	void queueMove(int column, int row, String direction){
		pendingMoves.add(new PendingMove(this, column, row, direction));
	} 
	
	/**
	 * Sets the badge for bonusId 1, 2 or 3, but shows the banner only when newStarCount beats the
	 * current count, and then also plays the unlock sound and stores and saves the new count. E.g.
	 * current 1 and new 2 saves 2, while current 3 and new 2 changes only the badge.
	 */
	void showBonus(int currentStarCount, String saveName, int newStarCount, int bonusId){
		if(bonusId == 1){
			this.bonusImage = Resources.perfectionWordBadge; 
		}else if(bonusId == 2){
			this.bonusImage = Resources.massiveWordBadge;
		}else if(bonusId == 3){
			this.bonusImage = Resources.breakthroughWordBadge;
		}
		
		if(currentStarCount < newStarCount){
			Resources.unlockSound.play();
			if(bonusId == 1){
				Resources.row1StarCount = newStarCount;
			}else if(bonusId == 2){
				Resources.row2StarCount = newStarCount;
			}else if(bonusId == 3){
				Resources.row3StarCount = newStarCount;
			}
			saveScore(saveName, newStarCount);
			bonusCount = newStarCount;
			bonusVisible = true;
		}
	}
	
	public void onPointerDown(TouchEvent event) {
		if(!gameOver){	
			leftButton.onPointerDown(event);
			rightButton.onPointerDown(event);
			// A press on undo restores the newest snapshot, forces the collapse pass and drops the
			// selection before the tiles see the touch.
			if(hitTest(event, rightButton.bounds)){
				this.restoreSnapshot();
				this.needsCollapse = true;
				hasGroup = false;						
				undoPressed = true;
				selectedIds.clear();
			}else{
				undoPressed = false;
			}
						
			// A snapshot is saved only when the previous tap removed a group, so each undo step
			// covers one scoring tap.
			if(hasGroup){
				saveSnapshot();
			}
		}
						
		
		groupSize = 0;
		deadTiles = 0;
		
		// Heights 1 to rowCount are recounted on every tap, while index 0 keeps accumulating
		// removed columns.
		for(int c = 1; c < rowCount + 1; c++) {
			columnSizeCounts[c] = 0;
		}
		
		// The tile under the touch records the tapped position and type and runs the flood fill,
		// marking its group cleared.
		for(int i = 0; i < columns.size(); i++) {
			columns.get(i).onPointerDown(event);
		}
		
		
		// One selected tile is not a group, so its mark is undone.
		if(selectedIds.size() > 1){ 			
			for(int i = 0; i < columns.size(); i++) {			
				columns.get(i).removeCleared();
				columns.get(i).relayout();			
			}
		}else if(selectedIds.size() == 1){			
			columns.get(touchedColumn).tiles.get(touchedRow).cleared = false;
		}
		
		if(groupSize > 1){
			if(Resources.optionEnabled[4]){
				for(int i = 0; i < groupSize - 1; i++){
					Resources.pokeSound.play();
				}
			}
		}
		
		// A group of 5 scores 5 × 4 = 20; no hit or a lone tile leaves groupSize 0, so nothing is
		// added and no popup shows.
		int groupScore = (groupSize * (groupSize-1));
		score += groupScore;
		
		if(groupScore > 0){
			scorePopup.score = groupScore;
			scorePopup.show(event);
		}						
				
		if(bonusEnabled){
			// Tiers run high to low so only the best is offered, e.g. a 26-tile group scores 650
			// and offers one star. Total-score tiers are checked only while no banner is showing.
			if(groupScore > 1500){
				showBonus(Resources.row2StarCount, Resources.massiveSaveKey, 3, 2);
			}else if(groupScore > 1000){
				showBonus(Resources.row2StarCount, Resources.massiveSaveKey, 2, 2);
			}else if(groupScore > 600){			
				showBonus(Resources.row2StarCount, Resources.massiveSaveKey, 1, 2);
			}
			
			if(!bonusVisible){
				if(score > 2000){
					showBonus(Resources.row3StarCount, Resources.breakthroughSaveKey, 3, 3);
				}else if(score > 1500){
					showBonus(Resources.row3StarCount, Resources.breakthroughSaveKey, 2, 3);				
				}else if(score > 900){
					showBonus(Resources.row3StarCount, Resources.breakthroughSaveKey, 1, 3);				
				}
			}
		}
		
		// Empty columns are removed from the end backwards so indices stay valid, each counted at
		// height 0. The rest are re-placed from x 320 in 35-pixel steps and given new indices.
		if(this.needsCollapse){
			for(int i = columns.size()-1;i >= 0; i--){
				if(columns.get(i).tiles.size() == 0){
					columnSizeCounts[0]++;
					columns.remove(i);
				}				
			}		
			
			int xPos = 320;
			for(int i = 0; i < columns.size(); i++){
				columns.get(i).placeAt(xPos, i);
				xPos -= 35;
			}					
			this.needsCollapse = false;
		}
		for(int i = 0; i < columns.size(); i++){
			columnSizeCounts[columns.get(i).tiles.size()]++;
		}	
		// E.g. counts of 1 at height 0 and 2 at height 1 give remainingCounts 9 and then 7.
		int remainVal = 10;
		for(int i = 0; i < rowCount; i++){
			remainVal -= columnSizeCounts[i];
			remainingCounts[i] = remainVal;
		}
		// For each row, the columns that reach it are numbered in order and that row's tile gets
		// its number as targetColumn: if column 1 has only 3 tiles, column 2's row-5 tile gets
		// target 1.
		for(int row = 0; row < rowCount; row++){
			int col = 0;
			for(int i = 0; i < columns.size(); i++){
				if(columns.get(i).tiles.size() > row){
					columns.get(i).tiles.get(row).targetColumn = col;
					col++;
				}
			}
		}
		
		for(int a = 0; a < columns.size(); a++){
			// Tiles move to their target columns only when animated (optionEnabled[1]) is set.
			if(animated){
				columns.get(a).settle();
			}
		}
		
		// hasMovesLeft stops at the first tile with a matching neighbour, so deadTiles is a full
		// count of stranded tiles only when no move is left, which is the case where it is read.
		if(!hasMovesLeft()){
			this.gameOver = true;	
			if(bonusEnabled){
				// No stranded tiles earns 3 stars, one or two earn 2, and three to five earn 1.
				if(this.deadTiles == 0){
					showBonus(Resources.row1StarCount, Resources.perfectSaveKey, 3, 1);
				}else if(this.deadTiles < 3){
					showBonus(Resources.row1StarCount, Resources.perfectSaveKey, 2, 1);
				}else if(this.deadTiles <= 5){
					showBonus(Resources.row1StarCount, Resources.perfectSaveKey, 1, 1);
				}
			}
			
			// highScore is the one shown for the current mode, so it is updated in step with the
			// saved value.
			if(score > Resources.highScore){
				Resources.highSound.play();
				newRecord = true;
				Resources.highScore = score;

				if(Resources.optionEnabled[1]){
					saveScore(Resources.onSaveKeys[Resources.colorCount-3], score);
					Resources.statsLeftValues[Resources.colorCount-3] = score;
				}else{
					saveScore(Resources.offSaveKeys[Resources.colorCount-3], score);
					Resources.statsRightValues[Resources.colorCount-3] = score;
				}
			}
		}	
		
		if(groupSize > 1){
			hasGroup = true;
		}else{
			hasGroup = false;
		}
	}
	
	
	public void saveScore(String saveName, int value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(saveName, value);
		editor.commit();
	}
	
	
	/**
	 * Edges miss: for x 18 and width 100, only touches with x strictly between 18 and 118 can hit.
	 */
	boolean hitTest(TouchEvent event, Rectangle rect){
		boolean hit = true;
		
		if(event.x <= rect.x || event.x >= rect.x+rect.width){
			hit = false;
		}		
		if(event.y <= rect.y || event.y >= rect.y+rect.height){
			hit = false;
		}
		
		return hit;
	}
	
	int getTileId(int column, int row) {
		return columns.get(column).tiles.get(row).id;
	}

	@Override
	public void resume() {
		
	}
	
	/**
	 * Draw order sets layering: background, buttons, labels and tiles, then banner, end panel and
	 * popup on top. Yellow stars are drawn over the three black ones, so bonusCount of them show
	 * lit.
	 */
	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.fillRect(0, 0, 400, 600, Color.BLACK);
		g.drawImage(Resources.winBackground, 0, 0);
		
		this.rightButton.draw(g);
		this.leftButton.draw(g);
		
		g.drawImage(Resources.scoreLabel, 20, 65);
		g.drawImage(Resources.highLabel, 210, 65);
		g.drawText(score + "", 100, 82, scorePaint);
		
		g.drawText(Resources.highScore + "", 310, 82, highScorePaint);
		for(Column col: columns){
			col.draw(g);
		}
		
		if(this.bonusVisible){
			g.drawImage(Resources.unlockedBanner, 20, 90);
			g.drawImage(this.bonusImage, 30, 100);
			for(int i = 0; i < 3; i++){
				g.drawImage(Resources.smallBlackStar, 190+i*33, 106);
			}
			for(int i = 0; i < this.bonusCount; i++){
				g.drawImage(Resources.smallYellowStar, 190+i*33, 106);			
			}
		}
		
		if(this.gameOver){
			g.drawImage(Resources.gameEndPanel, 35, 240);
			g.drawImage(Resources.newGameButton, 52, 340);
			g.drawImage(Resources.endMenuButton, 185, 340);
			g.drawText(score + "", 243, 320, gameOverPaint);
			
			if(newRecord){
				g.drawImage(Resources.newRecordLabel, 250, 250);
			}
		}			
		if(Resources.optionEnabled[3]){
			scorePopup.draw(g);
		}
	}
	
	public void onPointerUp(TouchEvent event) {
		// The retry and menu areas work only after game over; each counts toward the every-second
		// ad before switching screens.
		if(this.gameOver){
			if(hitTest(event, this.retryBounds)){
				maybeShowAd();
				game.setScreen(new GameScreen(game));
				this.gameOver = false;																
			}
			if(hitTest(event, this.menuBounds)){
				maybeShowAd();
				game.setScreen(new MainMenuScreen(game));
				this.gameOver = false;
			}
		}
		leftButton.onPointerUp(event);
		rightButton.onPointerUp(event);
	}
	
	@Override
	public void dispose() {
		
	}
	
	void markSelected(int column, int row) {
		columns.get(column).tiles.get(row).cleared = true;
	}
	
	public void onPointerMove(TouchEvent event) {
		leftButton.onPointerMove(event);
		rightButton.onPointerMove(event);
	}
	
	@Override
	public void backButton() {
		game.setScreen(new MainMenuScreen(game));
	}
	
	// Walks the group of same-typed tiles reachable from the given tile and marks each one.
	void selectTiles(int column, int row) {
		// Neighbours are tried up, down, left, right. The first match is followed at once by
		// recursion and later matches are queued. A neighbour is skipped if already selected or
		// back along lastDirection.
		this.pendingDirection = "";
		boolean moved = false;
		markSelected(column, row);
		
		this.selectedIds.add(Integer.valueOf(getTileId(column, row)));
		
		if((row < this.columns.get(column).tiles.size() - 1) && (this.lastDirection != "down") && (getTileType(column, row + 1) == this.matchType) && (!this.selectedIds.contains(getTileId(column, row + 1)))){
			this.pendingDirection = "up";
			moved = true;
		}
		if((row > 0) && (this.lastDirection != "up") && (getTileType(column, row - 1) == this.matchType) && (!this.selectedIds.contains(getTileId(column, row - 1)))){
			if(!moved){
				this.pendingDirection = "down";
				moved = true;
			}else{
				queueMove(column, row - 1, "down");
			}
		}
		// Left means column + 1, which is drawn 35 pixels further left.
		if((column < this.columns.size() - 1) && (this.lastDirection != "right") && (this.columns.get(column + 1).tiles.size() > row) && (getTileType(column + 1, row) == this.matchType) && (!this.selectedIds.contains(getTileId(column + 1, row)))){
			if(!moved){
				this.pendingDirection = "left";
				moved = true;
			}else{
				queueMove(column + 1, row, "left");
			}
		}
		if((column > 0) && (this.lastDirection != "left") && (this.columns.get(column - 1).tiles.size() > row) && (getTileType(column - 1, row) == this.matchType) && (!this.selectedIds.contains(getTileId(column - 1, row)))){
			if(!moved){
				this.pendingDirection = "right";
				moved = true;
			}else{
				queueMove(column - 1, row, "right");
			}
		}
		if(moved) {
			if(pendingDirection == "up") {
				lastDirection = "up";
				selectTiles(column, row + 1);
			}
			else if(pendingDirection == "down") {
				lastDirection = "down";
				selectTiles(column, row - 1);
			}
			else if(pendingDirection == "left") {
				lastDirection = "left";
				selectTiles(column + 1, row);
			}
			else if(pendingDirection == "right") {
				lastDirection = "right";
				selectTiles(column - 1, row);
			}
		} else if(pendingMoves.size() > 0){
			PendingMove next = pendingMoves.get(0);
			lastDirection = next.direction;
			pendingMoves.remove(0);			
			selectTiles(next.column, next.row);
		}
	}
	
	public Paint createPaint(int size, int color){
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size / AndroidGame.scale);
	    paint.setColor(color);
	    
	    return paint;
	}
	
	public void tick(){
		if(this.bonusVisible){
			this.bonusTimer++;
			// The banner shows for 150 ticks and hides on the 151st.
			if(this.bonusTimer > 150){
				this.bonusVisible = false;
				this.bonusTimer = 0;
			}
		}
		Iterator<Column> iterator = this.columns.iterator();
		while(iterator.hasNext()){		
			Column column = iterator.next();
			Iterator<Tile> list = column.tiles.iterator();		
			while(list.hasNext()){
				Tile tile = list.next();
				tile.animate();			
			}				
		}
		
		if(Resources.optionEnabled[3]){
			scorePopup.fade();
		}
	}
	
	public void maybeShowAd(){
		Resources.exitCount += 1;
		// exitCount is shared through Resources, so the ad is requested on every second exit,
		// posted to the UI thread.
		if (Resources.exitCount % 2 == 0){
			AndroidGame.activity.runOnUiThread(new AdTask(this));   
		}
	}
	
	boolean hasMovesLeft() {
		boolean hasAny = false;
		find:
		for(Column column : columns) {
			for(Tile tile : column.tiles) {
				if(tile.hasSameNeighbor()) {
					hasAny = true;
					break find;
				}
			}
		}
		return hasAny;
	}
	
	void resetSelection() {
		// touchedColumn, touchedRow and matchType must be set before this, as Tile.onPointerDown
		// does.
		this.lastDirection = "";
		this.selectedIds.clear();
		this.pendingMoves.clear();
		selectTiles(touchedColumn, touchedRow);
	}
	
	void saveSnapshot(){
		// Newest entries go to index 0 of both lists, which stay the same length.
		historyScores.add(0,score);
		ArrayList<Column> snapshot = new ArrayList<Column>();
		
		for(int i = 0; i < columns.size(); i++){
			Column col = new Column(this, 1,1);
			columns.get(i).copyTo(col);
			snapshot.add(col);
		}	
		
		undoDepth ++;
		historyBoards.add(0, snapshot);
	}
	
	/**
	 * Rebuilds the columns and score from the newest snapshot and pops it only if an older one
	 * remains. If undoPressed and hasGroup are both false, it sets undoPressed and runs once more,
	 * stepping back one further entry.
	 */
	void restoreSnapshot(){
		if(historyBoards.size() > 0){
			columns.clear();
			score = historyScores.get(0);
			for(int i = 0; i < historyBoards.get(0).size(); i++){
				Column col = new Column(this,1,1);
				
				historyBoards.get(0).get(i).copyTo(col);
				columns.add(col);
			}			
			
			undoDepth -= 1;
			if(historyBoards.size() > 1){
				historyBoards.remove(0);			
				historyScores.remove(0);	
			}
		}
		if(!undoPressed){
			if(!hasGroup){					
				undoPressed = true;
				restoreSnapshot();						
			}
		}	
	}
}
