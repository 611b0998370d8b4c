/*
 * Builds a fixed-size JavaFX calculator window with a menu bar, a right-aligned display label, a
 * 4x4 button grid and a bottom row of 0, dot and equals. Every digit and operator button shares
 * one MyEventHandler instance. That handler dispatches on the button id and keeps the running
 * total, the pending operator and the input flags between clicks, writing every result back into
 * the display text and re-reading each operand by parsing that text. The theme radio items call
 * setTheme, which overwrites the shared colour fields and repaints every control and the scene
 * fill. The per-button press and release lambdas read those same fields when they fire, so they
 * follow the current theme; all handlers depend on fields assigned in start, so start must run
 * first.
 */
import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Stage;

/**
 * The fields hold the controls and the current theme colours; start assigns them, and setTheme and
 * the event lambdas read them afterwards, so none of them is usable before start has run.
 */
public class s20a1014 extends Application{

	//------------------------------------ フィールド ------------------------------------
	/* 入力に関するUI一式 */
	// サイズ
	double buttonSize; // ボタンのサイズ(px)
	// 主要UIパーツ
	MenuBar mb; // メニューバー
	/**
	 * Index equals the digit, and each button's label and id are that digit as a string, which is
	 * what the handler's switch matches on.
	 */
	Button[] numbt; // テンキー数字ボタン配列
	Button addbt; // + 加算ボタン
	Button subbt; // - 減算ボタン
	Button mulbt; // × 乗算ボタン
	Button divbt; // / 除算ボタン
	Button eqlbt; // = 等号ボタン
	Button dotbt; // . 小数点ボタン
	/**
	 * AC, +/- and % form one colour group: background btnClr1 and, once a theme has been chosen,
	 * text colour txtClr2.
	 */
	Button clearbt; // AC クリアボタン
	Button signbt; // +/- 符号ボタン
	Button percentbt; // パーセンテージボタン
	// UIパーツ(扱いが特殊)
	Label displayResult; // 計算結果等を表示するディスプレイ

	// ルートノード(最上位レイヤーとみなす)
	Scene scene; // テーマの種類に合わせてScene全体を改めて上書き修正する必要があるため

	// カラーテーマの設定
	// 主要カラー(影響大)
	Color bgClr; // ウィンドウ全体の背景色
	Color mbClr; // メニューバーの背景色
	/**
	 * Background of AC, +/- and %, both at start and after each theme change.
	 */
	Color btnClr1; // クリア等の特定ボタンの背景色
	/**
	 * Background of the four arithmetic buttons and equals.
	 */
	Color btnClr2; // 加減乗除等の特定ボタンの背景色
	/**
	 * Background of the digit buttons and also of the dot button, so the dot reads as part of the
	 * number pad.
	 */
	Color numBtnClr; // 0～9の数字ボタンの背景色
	// 文字色(影響中)
	Color txtClr1; // 数字・演算子ボタンとディスプレイの文字色
	/**
	 * Applied only inside setTheme; start leaves these three buttons with their default text
	 * colour until a theme is picked.
	 */
	Color txtClr2; // クリア等の特定ボタン[btnClr1]の文字色
	// ボタンクリック時のカラー(影響小)
	Color pressedBtnClr; // ボタン押下時の(一時的な)背景色

	//-------------------------------- メソッド(JavaFX必須) --------------------------------
	@Override
	public void start(Stage primaryStage) throws Exception {

		// 入力要素のボタンのサイズ設定
		buttonSize = 55.0;

		// カラーテーマ設定(初期値はダーク)
		// ダーク
		bgClr = Color.BLACK;
		// Same values as the "dark" case in setTheme, so the first paint matches the radio item
		// that starts selected.
		mbClr = Color.DARKGRAY;
		btnClr1 = Color.LIGHTGRAY;
		btnClr2 = Color.GOLDENROD; // 金色
		numBtnClr = Color.DIMGRAY;
		// テキストカラー
		txtClr1 = Color.WHITE;
		txtClr2 = Color.BLACK;
		// ボタン押下時のカラー
		pressedBtnClr = Color.WHITE;

		// メニューバー
		mb = new MenuBar();
		// A corner radius equal to buttonSize (55) is larger than half of any control's height;
		// JavaFX scales such radii down, so each 55x55 button renders as a circle and the wider 0
		// button as a pill.
		mb.setBackground(new Background(new BackgroundFill(mbClr, new CornerRadii(buttonSize), null)));
		// テーマ変更メニュー
		Menu menu1 = new Menu("テーマの変更");
		// ヘルプメニュー
		Menu menu2 = new Menu("ヘルプ");
		// ヘルプメニュー配下のサブメニュー(使い方/バージョン情報)
		MenuItem subMenu1 = new MenuItem("使い方");
		// Plain menu item, not part of the theme group; it only opens a dialog.
		MenuItem subMenu2 = new MenuItem("バージョン情報");
		// テーマ変更メニュー配下のサブメニュー7つ
		RadioMenuItem rSubMenu1 = new RadioMenuItem("ダーク");
		RadioMenuItem rSubMenu2 = new RadioMenuItem("ライト");
		RadioMenuItem rSubMenu3 = new RadioMenuItem("パステル");
		RadioMenuItem rSubMenu4 = new RadioMenuItem("ベージュブラウン");
		RadioMenuItem rSubMenu5 = new RadioMenuItem("ピスタチオ");
		RadioMenuItem rSubMenu6 = new RadioMenuItem("アーケード");
		RadioMenuItem rSubMenu7 = new RadioMenuItem("ローズ");
		// rSubMenu1(ダーク)をデフォルト選択とする
		rSubMenu1.setSelected(true);
		// 各種アイテムをグルーピング
		ToggleGroup rMenuGroup = new ToggleGroup();
		// Sharing one ToggleGroup keeps the selection exclusive, so exactly one theme shows as
		// checked.
		rSubMenu1.setToggleGroup(rMenuGroup);
		rSubMenu2.setToggleGroup(rMenuGroup);
		rSubMenu3.setToggleGroup(rMenuGroup);
		rSubMenu4.setToggleGroup(rMenuGroup);
		rSubMenu5.setToggleGroup(rMenuGroup);
		rSubMenu6.setToggleGroup(rMenuGroup);
		rSubMenu7.setToggleGroup(rMenuGroup);

		// サブメニューのイベントを定義(onAction)
		rSubMenu1.setOnAction(e -> {
			// The key must match a case label in setTheme; an unmatched string changes no colour
			// field but still repaints with the current ones.
			setTheme("dark");
		});
		rSubMenu2.setOnAction(e -> {
			setTheme("light");
		});
		rSubMenu3.setOnAction(e -> {
			setTheme("pastel");
		});
		rSubMenu4.setOnAction(e -> {
			setTheme("beigebrown");
		});
		rSubMenu5.setOnAction(e -> {
			setTheme("pistachio");
		});
		rSubMenu6.setOnAction(e -> {
			setTheme("arcade");
		});
		rSubMenu7.setOnAction(e -> {
			setTheme("rose");
		});

		// メニューバーにメニュー(孫も含む) 大⊇中⊇小の順
		ObservableList<Menu> mbMenusChildren = mb.getMenus();
		// Insertion order fixes the left-to-right order of the menus and the top-to-bottom order
		// of their items.
		mbMenusChildren.add(menu1);
		mbMenusChildren.add(menu2);
		ObservableList<MenuItem> m1Children = menu1.getItems();
		m1Children.add(rSubMenu1);
		m1Children.add(rSubMenu2);
		m1Children.add(rSubMenu3);
		m1Children.add(rSubMenu4);
		m1Children.add(rSubMenu5);
		m1Children.add(rSubMenu6);
		m1Children.add(rSubMenu7);
		ObservableList<MenuItem> m2Children = menu2.getItems();
		m2Children.add(subMenu1);
		m2Children.add(subMenu2);

		// サブメニューのイベントを定義(onAction)
		subMenu1.setOnAction(e -> {
			// The dialog is shown with showAndWait, so the calculator window waits until it is
			// closed.
			showHowtoUseDialog();
		});
		subMenu2.setOnAction(e -> {
			showVersionDialog();
		});

		// 表示ラベル
		displayResult = new Label("0"); // 初期値は"0"
		// The width equals the fixed stage width, so the right-aligned text sits against the
		// window's right edge.
		displayResult.setPrefSize(220, buttonSize); // (W*H)=(220*buttonSize)で固定とする
		displayResult.setAlignment(Pos.CENTER_RIGHT);
		displayResult.setFont(new Font(25));
		displayResult.setTextFill(txtClr1);

		// テンキー用ボタン群 動的に後から変更可能とする
		numbt = new Button[10]; // 0～9の10個分の枠を用意
		// Builds all ten digit buttons the same way; only digit 0 gets a different width.
		for (int i = 0; i < 10; i++) {
			numbt[i] = new Button("" + i); // ラベルは数字と同名にしている
			// The id, not the label, is what MyEventHandler reads to decide what to do.
			numbt[i].setId("" + i); // ボタンIDも同様
			numbt[i].setFont(new Font(13));
			numbt[i].setTextFill(txtClr1);
			// ボタンの背景色の設定
			numbt[i].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null)));
			// 0ボタンのみ横幅を2倍にする
			if (i == 0) {
				// Twice the width so that 0, dot and equals can share the bottom HBox row.
				numbt[i].setPrefSize(buttonSize*2, buttonSize);
			} else {
				// サイズをそろえるためにWとHを同じにする
				numbt[i].setPrefSize(buttonSize, buttonSize);
			}
		}

		// 演算子ボタン
		addbt = new Button("+"); // 演算子自体のラベル
		subbt = new Button("-");
		mulbt = new Button("×");
		divbt = new Button("÷");
		eqlbt = new Button("="); // イコール
		dotbt = new Button("."); // 小数点
		clearbt = new Button("AC"); // クリア
		signbt = new Button("+/-"); // plus/minus :±
		percentbt = new Button("%"); // %

		// IDは文字列で設定する
		addbt.setId("+");
		subbt.setId("-");
		mulbt.setId("×");
		divbt.setId("÷");
		eqlbt.setId("=");
		dotbt.setId(".");
		clearbt.setId("c");
		signbt.setId("sign");
		percentbt.setId("%");

		// ボタンのサイズ
		addbt.setPrefSize(buttonSize, buttonSize);
		addbt.setFont(new Font(13));
		addbt.setTextFill(txtClr1);
		addbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		subbt.setPrefSize(buttonSize, buttonSize);
		subbt.setFont(new Font(13));
		subbt.setTextFill(txtClr1);
		subbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		mulbt.setPrefSize(buttonSize, buttonSize);
		mulbt.setFont(new Font(13));
		mulbt.setTextFill(txtClr1);
		mulbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		divbt.setPrefSize(buttonSize, buttonSize);
		divbt.setFont(new Font(13));
		divbt.setTextFill(txtClr1);
		divbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		eqlbt.setPrefSize(buttonSize, buttonSize);
		eqlbt.setFont(new Font(13));
		eqlbt.setTextFill(txtClr1);
		eqlbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		dotbt.setPrefSize(buttonSize, buttonSize);
		dotbt.setFont(new Font(13));
		dotbt.setTextFill(txtClr1);
		dotbt.setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))); // 色をテンキーに合わせる
		// No text fill is set here for AC, +/- and %, unlike the other buttons.
		clearbt.setPrefSize(buttonSize, buttonSize);
		clearbt.setFont(new Font(13));
		clearbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null)));
		signbt.setPrefSize(buttonSize, buttonSize);
		signbt.setFont(new Font(13));
		signbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null)));
		percentbt.setPrefSize(buttonSize, buttonSize);
		percentbt.setFont(new Font(13));
		percentbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null)));

		// 【各ボタン】押下中の色と、離した状態の色
		numbt[0].setOnMousePressed(e -> numbt[0].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[0].setOnMouseReleased(e -> numbt[0].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[1].setOnMousePressed(e -> numbt[1].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[1].setOnMouseReleased(e -> numbt[1].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[2].setOnMousePressed(e -> numbt[2].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[2].setOnMouseReleased(e -> numbt[2].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[3].setOnMousePressed(e -> numbt[3].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[3].setOnMouseReleased(e -> numbt[3].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[4].setOnMousePressed(e -> numbt[4].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[4].setOnMouseReleased(e -> numbt[4].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[5].setOnMousePressed(e -> numbt[5].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[5].setOnMouseReleased(e -> numbt[5].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[6].setOnMousePressed(e -> numbt[6].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[6].setOnMouseReleased(e -> numbt[6].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[7].setOnMousePressed(e -> numbt[7].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[7].setOnMouseReleased(e -> numbt[7].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[8].setOnMousePressed(e -> numbt[8].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[8].setOnMouseReleased(e -> numbt[8].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		numbt[9].setOnMousePressed(e -> numbt[9].setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		numbt[9].setOnMouseReleased(e -> numbt[9].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		addbt.setOnMousePressed(e -> addbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		addbt.setOnMouseReleased(e -> addbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null))));
		subbt.setOnMousePressed(e -> subbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		subbt.setOnMouseReleased(e -> subbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null))));
		mulbt.setOnMousePressed(e -> mulbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		mulbt.setOnMouseReleased(e -> mulbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null))));
		divbt.setOnMousePressed(e -> divbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		divbt.setOnMouseReleased(e -> divbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null))));
		eqlbt.setOnMousePressed(e -> eqlbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		eqlbt.setOnMouseReleased(e -> eqlbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null))));
		dotbt.setOnMousePressed(e -> dotbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		// Release restores numBtnClr, not btnClr2, matching the dot's initial fill.
		dotbt.setOnMouseReleased(e -> dotbt.setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))));
		clearbt.setOnMousePressed(e -> clearbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		clearbt.setOnMouseReleased(e -> clearbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null))));
		signbt.setOnMousePressed(e -> signbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		signbt.setOnMouseReleased(e -> signbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null))));
		percentbt.setOnMousePressed(e -> percentbt.setBackground(new Background(new BackgroundFill(pressedBtnClr, new CornerRadii(buttonSize), null))));
		percentbt.setOnMouseReleased(e -> percentbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null))));

		// One shared instance means all buttons act on a single set of calculator state fields.
		MyEventHandler numBtnHandler = new MyEventHandler(); // MyEventHandlerクラスのインスタンス生成
		for (int i = 0; i < 10; i++) {
			// テンキー用ボタン
			numbt[i].addEventHandler(ActionEvent.ANY, numBtnHandler); // ボタンを押した時にMyEventHandlerクラスのHandleを参照する
		}
		// 演算子用ボタン
		addbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		subbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		mulbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		divbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		eqlbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		dotbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		clearbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		signbt.addEventHandler(ActionEvent.ANY, numBtnHandler);
		percentbt.addEventHandler(ActionEvent.ANY, numBtnHandler);

		// レイアウト定義
		// 枠組み
		VBox vbox1 = new VBox(); // メニュー/表示ラベル/numbutton
		GridPane gpane1 = new GridPane(); // numbutton
		HBox hbox1 = new HBox(); // 0/./=
		// With no VBox background the scene fill shows through, which is why setTheme only has to
		// change the scene fill.
		vbox1.setBackground(null);
		vbox1.setPadding(new Insets(5));
		// RowConst -----------------
		vbox1.setSpacing(10.0);
		hbox1.setSpacing(10.0);
		// ColConst -----------------
		gpane1.setVgap(10.0);
		gpane1.setHgap(10.0);
		// 要素の登録
		ObservableList<Node> vboxChildren = vbox1.getChildren();
		// The order of insertion is the vertical order on screen.
		vboxChildren.add(mb);
		vboxChildren.add(displayResult);
		vboxChildren.add(gpane1); // テンキー群
		// レイアウト:gpane1
		gpane1.add(clearbt, 0, 0); // AC/+/-/%/÷
		gpane1.add(signbt, 1, 0);
		gpane1.add(percentbt, 2, 0);
		gpane1.add(divbt, 3, 0);
		gpane1.add(numbt[7], 0, 1);
		gpane1.add(numbt[8], 1, 1);
		gpane1.add(numbt[9], 2, 1);
		gpane1.add(mulbt, 3, 1); // 7/8/9/x
		gpane1.add(numbt[4], 0, 2);
		gpane1.add(numbt[5], 1, 2);
		gpane1.add(numbt[6], 2, 2);
		gpane1.add(subbt, 3, 2); // 4/5/6/-
		gpane1.add(numbt[1], 0, 3);
		gpane1.add(numbt[2], 1, 3);
		gpane1.add(numbt[3], 2, 3);
		gpane1.add(addbt, 3, 3); // 1/2/3/+
		vboxChildren.add(hbox1);
		ObservableList<Node> hboxChildren = hbox1.getChildren();
		// The double-width 0 followed by dot and equals completes the keypad below the grid.
		hboxChildren.addAll(numbt[0], dotbt, eqlbt); // 0/./=

		// ウィンドウ設定
		scene = new Scene(vbox1);
		scene.setFill(bgClr);
		primaryStage.setScene(scene);
		// Setting min and max to the same values as the size keeps the window at 220x360.
		primaryStage.setWidth(220);
		primaryStage.setHeight(360);
		primaryStage.setMaxWidth(220);
		primaryStage.setMaxHeight(360);
		primaryStage.setMinWidth(220);
		primaryStage.setMinHeight(360); // 220*360で固定
		primaryStage.setTitle("電卓");
		// A string with no URL scheme is looked up as a classpath resource.
		primaryStage.getIcons().add(new Image("calculator.png")); // アイコン
		primaryStage.show();

	} // start override終了

	/**
	 * Assigns all eight colour fields for the named theme and then repaints every coloured control
	 * from those fields; menu handlers call it after start has created the controls.
	 */
	private void setTheme(String newTheme) {
		// Arrow-form cases do not fall through; an unknown name matches nothing and leaves the
		// fields as they were.
		switch(newTheme) {
			case "dark" -> {
				// ダーク
				bgClr = Color.BLACK;
				mbClr = Color.DARKGRAY;
				btnClr1 = Color.LIGHTGRAY;
				btnClr2 = Color.GOLDENROD; // 金色
				numBtnClr = Color.DIMGRAY;
				// テキストカラー
				txtClr1 = Color.WHITE;
				txtClr2 = Color.BLACK;
				// ボタン押下時のカラー
				pressedBtnClr = Color.WHITE;
			}
			case "light" -> {
				// ライト
				bgClr = Color.WHITESMOKE;
				mbClr = Color.LIGHTGRAY;
				btnClr1 = Color.DARKGRAY;
				btnClr2 = Color.SKYBLUE;
				numBtnClr = Color.LIGHTGRAY;
				// テキストカラー
				txtClr1 = Color.BLACK;
				txtClr2 = Color.WHITE;
				pressedBtnClr = Color.WHITE;
			}
			case "pastel" -> {
				// パステル
				bgClr = Color.web("#FBF7F8");
				mbClr = Color.web("#F4E1F4");
				btnClr1 = Color.web("#F7E4FC");
				btnClr2 = Color.web("#CCC6FB");
				numBtnClr = Color.web("#E9F1F9");
				// テキストカラー
				txtClr1 = Color.BLACK;
				txtClr2 = Color.BLACK;
				pressedBtnClr = Color.WHITE;
			}
			case "beigebrown" -> {
				// ベージュブラウン色
				bgClr = Color.web("#6B6359");
				mbClr = Color.web("#CCBEA1");
				btnClr1 = Color.IVORY;
				btnClr2 = Color.IVORY;
				numBtnClr = Color.web("#E6D5B5");
				// テキストカラー
				txtClr1 = Color.BLACK;
				txtClr2 = Color.BLACK;
				pressedBtnClr = Color.WHITE;
			}
			case "pistachio" -> {
				// ピスタチオ＆ブラウン色
				bgClr = Color.web("#B4CF9E");
				mbClr = Color.web("#a8a3a3");
				btnClr1 = Color.web("#a8a3a3");
				btnClr2 = Color.web("#8F917F");
				numBtnClr = Color.web("#ebffde");
				// テキストカラー
				txtClr1 = Color.BLACK;
				txtClr2 = Color.WHITE;
				pressedBtnClr = Color.WHITE;
			}
			case "arcade" -> {
				// アーケード色
				bgClr = Color.web("#31335C");
				mbClr = Color.web("#BC75F9");
				btnClr1 = Color.web("#5CE5D5");
				btnClr2 = Color.web("#7122FA");
				numBtnClr = Color.web("#FDD400");
				// テキストカラー
				txtClr1 = Color.WHITE;
				txtClr2 = Color.BLACK;
				pressedBtnClr = Color.web("#FE1C80");
			}
			case "rose" -> {
				// ロゼ色
				bgClr = Color.web("#C08A9B");
				mbClr = Color.web("#fef9fb");
				btnClr1 = Color.web("#805C67");
				btnClr2 = Color.web("#BF607E");
				numBtnClr = Color.web("#fef9fb");
				// テキストカラー
				txtClr1 = Color.BLACK;
				txtClr2 = Color.WHITE;
				pressedBtnClr = Color.WHITE;
			}
		}

		/* --------- 共通カラー部分をまとめて書き換え開始 --------- */
		// メニューバーの背景色
		mb.setBackground(new Background(new BackgroundFill(mbClr, new CornerRadii(buttonSize), null)));
		// ボタン
		for (int i = 0; i < 10; i++) {
			numbt[i].setTextFill(txtClr1);
			numbt[i].setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null)));
		}
		// The dot follows the digit colours, matching its group in start.
		dotbt.setTextFill(txtClr1);
		dotbt.setBackground(new Background(new BackgroundFill(numBtnClr, new CornerRadii(buttonSize), null))); // 色をテンキーに合わせる
		addbt.setTextFill(txtClr1);
		addbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		subbt.setTextFill(txtClr1);
		subbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		mulbt.setTextFill(txtClr1);
		mulbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		divbt.setTextFill(txtClr1);
		divbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		eqlbt.setTextFill(txtClr1);
		eqlbt.setBackground(new Background(new BackgroundFill(btnClr2, new CornerRadii(buttonSize), null)));
		// This is the only place txtClr2 reaches the AC, +/- and % labels.
		clearbt.setTextFill(txtClr2);
		clearbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null)));
		signbt.setTextFill(txtClr2);
		signbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null)));
		percentbt.setTextFill(txtClr2);
		percentbt.setBackground(new Background(new BackgroundFill(btnClr1, new CornerRadii(buttonSize), null)));
		// ディスプレイの色
		displayResult.setTextFill(txtClr1);
		// アプリ全体
		scene.setFill(bgClr);
		/* --------- 色変更終了 --------- */
	}

	/**
	 * [[ヘルプメニュー : 操作方法]]について、開示するアラートウィンドウの設定を提供します。
	 */
	private void showHowtoUseDialog() {
		// A NONE-type alert has no default buttons; the CLOSE button type is the only way to
		// dismiss it.
		Alert alert = new Alert(Alert.AlertType.NONE, null, ButtonType.CLOSE);
		alert.setHeaderText(null);
		alert.setContentText("□ 基本的な使い方 □\n"
				+ "    本アプリは基本的な電卓と同じ操作でお使いいただけます:\n"
				+ "    ○計算を行う\n"
				+ "        数字ボタンで値を入力 → 演算子ボタン( + / - / × / ÷ )を入力 → 数字ボタンで値を入力 → イコールボタン( = )を入力\n"
				+ "    ○符号( + / - )を変更する\n"
				+ "        プラスマイナスボタン( +/- )を入力することで符号の変更ができます。\n"
				+ "    ○パーセント計算を行う\n"
				+ "        パーセントの値を入力後にパーセントボタン( % )を入力することで、割合の少数を求めることができます(例: 50 → 0.5)\n"
				+ "    ○入力内容を消去する\n"
				+ "        クリアボタン( AC )を入力すると、現在入力している数値や演算子の情報をリセットすることができます\n\n"
				+ "    また、本アプリでは豊富なカラーテーマ用意しており、自由に変更可能です：\n"
				+ "    ○テーマを変更する\n"
				+ "        上部メニュー欄の「テーマの変更」をクリック → テーマを選択する\n"
				+ "    [テーマ一覧] ・ダーク　・ライト　・パステル　・ベージュブラウン　・ピスタチオ　・アーケード　・ローズ");
		// Resizable because the long help text may not fit the default dialog size.
		alert.setResizable(true);
		alert.setTitle("操作方法");
		// Blocks until the user closes the dialog.
		alert.showAndWait();
	}

	/**
	 * [[ヘルプメニュー : バージョン情報]]について、開示するアラートウィンドウの設定を提供します。
	 */
	private void showVersionDialog() {
		// Same setup as the help dialog: one CLOSE button and no header.
		Alert alert = new Alert(Alert.AlertType.NONE, null, ButtonType.CLOSE);
		alert.setHeaderText(null);
		alert.setContentText("カラフル＆シンプル電卓アプリ\n" +
				"version: 1.0.0 (latest)\n" +
				"Copyright (C) 2023 Sample Author All Rights Reserved.\n" +
				"Application icon image is quoted from flaticon.");
		alert.setTitle("バージョン情報");
		alert.showAndWait();
	}

	//------------------------ メイン関数 ------------------------
	public static void main(String[] args) {
		// launch creates an instance of this class and calls start on the JavaFX application
		// thread.
		Application.launch(args);
	} // main メソッド終了

	//------------------------ 内部クラス ------------------------

	/**
	 * テンキー/演算子ボタンを押した場合に参照されるイベントハンドラ
	 */
	private class MyEventHandler implements EventHandler<ActionEvent> {

		// -------------- フィールド --------------
		double stackedValue; // 計算後の値をStack保持(次の計算で使用するため)
		/**
		 * True after +, -, × or ÷; the next operator press first applies currentOp to stackedValue
		 * and the displayed number.
		 */
		boolean isStacked; // Stack状態か
		/**
		 * True right after any operator: the next digit replaces the display instead of appending
		 * to it, and a dot is ignored.
		 */
		boolean calcNext; // 演算子を押下後、次に数値を入力する場合の表示テキスト保持判断用フラグ
		/**
		 * Last operator pressed; "=" here means nothing is pending.
		 */
		String currentOp; // 今なんの状態(演算子)か
		/**
		 * Stops a second dot in the number being typed; operator presses reset it.
		 */
		boolean dotPushed; // 押下済みのドット
		/**
		 * Tracks whether the current entry was made negative with +/-, so the next press removes
		 * the sign instead of adding another.
		 */
		boolean isNumMinus; // プラスマイナス ±
		/**
		 * While the display is "-0", the next digit replaces the 0 but keeps the minus.
		 */
		boolean isMinusZero; // "-0"表示中か

		// -------------- コンストラクタ --------------
		public MyEventHandler() {
			// Initial state equals the state clear() restores, apart from stackedValue, which
			// defaults to 0.
			isStacked = false;
			calcNext = false;
			currentOp = "";
			dotPushed = false;
			isNumMinus = false;
			isMinusZero = false;
		}

		// -------------- メソッド --------------
		@Override
		public void handle(ActionEvent event) {

			// The cast relies on this handler being registered only on Buttons; an id with no
			// matching case does nothing.
			switch (((Button) event.getTarget()).getId()) {
			case "0":
				// 0が入力されていた場合は無視する
				// ドットが入っていた場合はいくらでも0可
				appendResult("0");
				break;
			case "1":
				appendResult("1");
				break;
			case "2":
				appendResult("2");
				break;
			case "3":
				appendResult("3");
				break;
			case "4":
				appendResult("4");
				break;
			case "5":
				appendResult("5");
				break;
			case "6":
				appendResult("6");
				break;
			case "7":
				appendResult("7");
				break;
			case "8":
				appendResult("8");
				break;
			case "9":
				appendResult("9");
				break;
			case ".":
				appendDot();
				break;
			case "+":
				operation("+");
				// The next number starts fresh, so it may take its own decimal point.
				dotPushed = false; // フラグ操作
				break;
			case "-":
				operation("-");
				dotPushed = false;
				break;
			case "×":
				operation("×");
				dotPushed = false;
				break;
			case "÷":
				operation("÷");
				dotPushed = false;
				break;
			case "=":
				operation("=");
				dotPushed = false;
				break;
			case "c":
				// クリア
				clear();
				break;
			case "sign":
				// ±(プラスorマイナス)
				appendSign();
				break;
			case "%":
				// %は意味ない値にならないようにガード
				if (displayResult.getText() != "") {
					// 表示ラベルの数値にアクセスしてパーセント変換する
					displayPercent();
				}
				break;
			}

		} // handleメソッド終了

		public void appendResult(String chara) {
			// Three cases: "-0" plus 5 gives "-5"; during entry "12" plus 3 gives "123" and "0"
			// plus 7 gives "7"; right after an operator "12" plus 4 gives "4".
			if (isMinusZero) {
				isMinusZero = false;
				displayResult.setText("-" + chara);
			} else if (calcNext != true) {
				// 数字入力が途中か否か ⇒ A.途中ならそのまま数値を追記していく
				if (!"0".equals(displayResult.getText())) {
					// 桁を増やす数値追加
					displayResult.setText(displayResult.getText() + chara);
				} else {
					displayResult.setText(chara);
				}
			} else {
				// B.既に演算子を入力済み(calcNext==true⇒計算は途中)なら、現在値は上書きして演算子との前後切り替え
				displayResult.setText(chara);
				// Later digits in this new number append instead of replacing.
				calcNext = false;
				isNumMinus = false; // 新しい数値は正から始まる
			}
		}

		public void appendDot() {
			// Example: "3" becomes "3."; a dot right after an operator, or a second dot, is
			// ignored.
			if (calcNext != true && dotPushed != true) {
				displayResult.setText(displayResult.getText() + ".");
				dotPushed = true; // フラグ操作
				// After "-0." the next digit must append, giving "-0.5", instead of replacing the
				// text.
				isMinusZero = false; // "-0."以降の数字は追記する
			}
		}

		public void appendSign() {
			// Right after an operator, +/- starts the next operand as "-0"; isMinusZero makes the
			// following digit replace the 0.
			if (calcNext) {
				displayResult.setText("-0");
				isMinusZero = true;
				isNumMinus = true;
				calcNext = false;
			} else if (!isNumMinus) {
				// 10 → -10
				isNumMinus = true;
				// Negating "0" gives "-0", so the next digit is handled by the minus-zero branch.
				if ("0".equals(displayResult.getText())) {
					isMinusZero = true;
				}
				// Example: "10" becomes "-10".
				displayResult.setText("-" + displayResult.getText());
			} else {
				isNumMinus = false;
				isMinusZero = false;
				// Strips the minus, for example "-12" back to "12".
				displayResult.setText(displayResult.getText().replace("-", ""));
			}
		}

		/**
		 * Example 12 + 3 =: pressing + stores 12 and sets isStacked; typing 3 replaces the
		 * display; pressing = computes 12 + 3 = 15.0, shows "15" and ends the chain. Pressing ×
		 * instead of = would show 15 and keep × pending.
		 */
		public void operation(String chara) {
			// こちらはイコールでの計算も兼ねる
			// 値の取得と切り替え
			double value = Double.parseDouble(displayResult.getText()); // 数値保持用
			// 演算子がStack済みなら計算する
			if (isStacked == true) {
				// 値の操作:Stackしているぶんに対して値を作用させる
				if (currentOp.equals("+")) {
					// 前 + 後
					stackedValue += value;
				} else if (currentOp.equals("-")) {
					stackedValue -= value;
				} else if (currentOp.equals("×")) {
					// When currentOp is "=", isStacked is false, so none of these branches is
					// reached.
					stackedValue *= value;
				} else if (currentOp.equals("÷")) {
					stackedValue /= value;
				}
				// String.valueOf on a double always has a decimal part; a trailing ".0" is dropped
				// for display, so 15.0 shows as "15" while 2.5 stays "2.5".
				String strInitValue = String.valueOf(stackedValue);
				if (strInitValue.endsWith(".0")) {
					displayResult.setText(strInitValue.replace(".0", ""));
				} else {
					displayResult.setText(strInitValue);
				}
			}

			// 状態の切り替え
			currentOp = chara; // 押下された演算子をStack
			// Re-reading the display makes the stored operand the shown value: the new total after
			// a calculation, or the typed number on the first operator.
			stackedValue = Double.parseDouble(displayResult.getText()); // 計算スタックを保持
			// Makes the next digit start a new operand instead of extending the result.
			calcNext = true;
			// Equals ends the chain: the next operator takes the shown result as its first operand
			// without applying anything first.
			if (currentOp.equals("=")) {
				isStacked = false;
				isNumMinus = false;
			} else {
				isStacked = true;
			}
		}

		public void displayPercent() {
			// Divides the shown value by 100: "50" gives "0.5", and "200" gives "2.0", which is
			// shown as "2".
			String strPercentValue = String.valueOf(Double.parseDouble(displayResult.getText()) / 100);
			if (strPercentValue.endsWith(".0")) {
				// 小数点以下0であれば表記は削る
				displayResult.setText(strPercentValue.replace(".0", ""));
			} else {
				// 計算後の値を表示ラベルに上書き
				displayResult.setText(strPercentValue);
			}
			// Recomputed from the new text: after "0.5" a further dot is ignored, after "2" one
			// more is allowed.
			dotPushed = displayResult.getText().contains("."); // 表示に小数点があればドットは押下済み
		}

		/**
		 * Returns every field to its starting value and shows "0", which cancels any pending
		 * operator and sign state.
		 */
		public void clear() {
			stackedValue = 0;
			isStacked = false;
			calcNext = false;
			currentOp = "";
			dotPushed = false;
			isNumMinus = false;
			isMinusZero = false;
			displayResult.setText("0");
		}

	} // 内部クラス終了

} // クラスの中括弧
