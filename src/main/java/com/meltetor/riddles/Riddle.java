package com.meltetor.riddles;

/**
 * One row of the riddles table: id, question, answer, type and the isfaverite flag ("yes"/"no").
 */
public class Riddle {
	private int id;
	private String question;
	private String answer;
	public String type;
	private String isFaverite;

	public Riddle(int id, String question, String answer, String type, String isFaverite) {
		this.id = id;
		this.question = question;
		this.answer = answer;
		this.type = type;
		this.isFaverite = isFaverite;
	}

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public String getIsFaverite() {
		return isFaverite;
	}

	public void setIsFaverite(String isFaverite) {
		this.isFaverite = isFaverite;
	}
}
