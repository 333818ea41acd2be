/*
 * Builds the answer tiles for a puzzle and checks them as letters arrive. populate stores the
 * answer and the linked OfferGrid, then creates one empty tile per answer entry: up to 8 in the
 * first row and the rest in a second. Each tile gets an AnswerItemClickListener that carries its
 * index and row. fillChar places a letter in an empty tile; once every tile holds text,
 * playFinishAnimation runs and the last tile's AnimationCallback reports back. isCorrect compares
 * the tiles with the answer, ignoring case.
 */
package vn.galsario.gartetec.elements;

import core.GameState;

import app.gartetec.ui.AnimationCallback;

import board.AnswerContainer;
import board.AnswerItemClickListener;
import board.BaseGrid;
import board.GridItem;
import board.OnAnswerFinishListener;
import board.OnItemAnswerClickListener;

import app.constants.PrefKeys;

import vn.galsario.gartetec.R;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class AnswerGrid extends BaseGrid implements AnswerContainer{
	public ArrayList<TextView> answerItems;
	
	public String[] answers;//mang answer
	public OfferGrid offerGrid;
	public OnItemAnswerClickListener itemAnswerClickListener;
	
	public OnAnswerFinishListener onAnswerFinishListener;
	
	public final HashMap<Integer, Integer> charMap;//answer index -> offer slot	
	
	public final MediaPlayer successPlayer;
	public final MediaPlayer failPlayer;
	
	public String boughtIndexes;//list cac index duoc mua trong luot choi
	public String boughtPositions;//vi tri tuong ung trong answer
	public String boughtVisiblePositions;//vi tri tuong ung trong answer voi ca cac space
	public String boughtChars;//chu tuong ung trong boughtIndexes
	
	public AnswerGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		answerItems = new ArrayList<TextView>();
		charMap = new HashMap<Integer, Integer>();
		
		successPlayer = MediaPlayer.create(context, R.raw.rf_right_emphasis1);
		failPlayer = MediaPlayer.create(context, R.raw.rf_wrong_emphasis1);
		
		// Four separate preference reads; a missing key yields an empty string.
		boughtIndexes = getContext().getSharedPreferences(PrefKeys.PREFS_NAME,Context.MODE_PRIVATE).getString("v4index_bought_chars", "");
		boughtPositions = getContext().getSharedPreferences(PrefKeys.PREFS_NAME,Context.MODE_PRIVATE).getString("v4position_bought_chars", "");
		boughtChars = getContext().getSharedPreferences(PrefKeys.PREFS_NAME,Context.MODE_PRIVATE).getString("v4bought_chars", "");
		
		boughtVisiblePositions = getContext().getSharedPreferences(PrefKeys.PREFS_NAME,Context.MODE_PRIVATE).getString("v4position_visible_bought_chars", "");
	}
	
	@Override
	public ArrayList<GridItem> getItems() {
		return null;
	}
	
	public OnItemAnswerClickListener getItemAnswerClickListener() {
		return itemAnswerClickListener;
	}
	
	private void setAnswerAllItems(ArrayList<TextView> p_answer){
		answerItems = p_answer;
	}
	
	public void setOnAnswerFinishListener(OnAnswerFinishListener onAnswerFinishListener) {
		this.onAnswerFinishListener = onAnswerFinishListener;
	}
	
	public void setOnItemAnswerClickListener(OnItemAnswerClickListener itemAnswerClickListener) {
		this.itemAnswerClickListener = itemAnswerClickListener;
	}
	
	// khoi tao
	public final void populate(final String[] answer, final OfferGrid offerGrid) {
		this.offerGrid = offerGrid;
		this.answers = answer;
		
		int count = 0;
		ArrayList<TextView> p_answer = new ArrayList<TextView>();
		int limit = answer.length;
		LinearLayout layout;
		// create first row
		{
			layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(lParams);
			
			// Sizes scale from a 480-pixel width. At 480 a tile is 45 with a margin of 4; at 320
			// it is 30 with a margin of 2, and the bottom margin is raised to 3.
			int tileSize = (GameState.screenWidth * 45) / 480, tranSpace = (GameState.screenWidth * 4) / 480;
			// only the bottom margin is kept at least 3
			int bottomSpace = tranSpace;
			if (bottomSpace<3){
				bottomSpace = 3;
			}
			// The first row holds at most 8 tiles; with an empty answer it is still added, but
			// with no tiles.
			while(count < limit && count < 8) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tileSize, tileSize);
				params.setMargins(tranSpace, tranSpace, tranSpace, bottomSpace);
				TextView answerItem = (TextView) View.inflate(getContext(), R.layout.tile_misc, null);
				if (GameState.screenWidth <= 320)
					answerItem.setTextSize(18);
				answerItem.setLayoutParams(params);
				
				// The listener gets the tile's index in answers and its row: 0 here and 1 in the
				// second row.
				answerItem.setOnClickListener(new AnswerItemClickListener(this, answerItem, count, 0));
				p_answer.add(answerItem);
				count++;
				layout.addView(answerItem);
			}
			addView(layout);
		}
		
		// create second row
		if (count <= limit - 1) {
			LinearLayout layout2 = new LinearLayout(getContext());
			layout2.setOrientation(LinearLayout.HORIZONTAL);
			layout2.setGravity(Gravity.CENTER);
			int tileSize = (GameState.screenWidth * 45) / 480, tranSpace = (GameState.screenWidth * 4) / 480;
			int bottomSpace = tranSpace;
			if (bottomSpace<3){
				bottomSpace = 3;
			}
			while(count < limit) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tileSize, tileSize);
				params.setMargins(tranSpace, tranSpace, tranSpace, bottomSpace);
				TextView answerItem = (TextView) View.inflate(getContext(), R.layout.tile_misc, null);
				if (GameState.screenWidth <= 320)
					answerItem.setTextSize(18);
				answerItem.setLayoutParams(params);
				answerItem.setOnClickListener(new AnswerItemClickListener(this, answerItem, count, 1));
				p_answer.add(answerItem);
				count++;
				layout2.addView(answerItem);
			}
			addView(layout2);
		}
		//set mang dap an
		setAnswerAllItems(p_answer);
	}
	
	public final boolean isFilled() {
		int count = 0;
		for (int i=0; i<answerItems.size(); i++) {
			if (!(answerItems.get(i).getText().toString().equals("")))
				count++;
		}
		// An empty grid counts as filled.
		return count == answerItems.size() ? true : false;
	}
	
	public final boolean isCorrect() {
		for (int i=0; i<answerItems.size(); i++) {
			// Tile i is matched to answers[i]; populate makes exactly one tile per entry, so the
			// indexes line up.
			if (!answerItems.get(i).getText().toString().equalsIgnoreCase(answers[i]))
				return false;
		}
		return true;
	}
	
	public final void fillChar(int ansIndex, String ch) {
		// A negative index is ignored entirely, including the fill check.
		if (ansIndex >= 0) {
			//thay doi mau chu cho fillChar
			if (answerItems.get(ansIndex).getText().toString().equals("")){
				answerItems.get(ansIndex).setText(ch);
				answerItems.get(ansIndex).setTextColor(Color.CYAN);
				answerItems.get(ansIndex).setEnabled(false);
			}
			if (isFilled())
				playFinishAnimation();
		}
	}
	
	public final void playFinishAnimation() {
		for (int i=0; i<answerItems.size(); i++) {
			// Each tile gets its own animation instance. Only the last one carries the callback,
			// so completion is reported once; an empty grid reports nothing.
			Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.pullout);
			answerItems.get(i).startAnimation(animation1);
			if (i == answerItems.size() - 1) { 
				animation1.setAnimationListener(new AnimationCallback(this, 1));
			}
		}
	}
}
