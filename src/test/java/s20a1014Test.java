/*
 * Tests the calculator by running it on the JavaFX thread, firing its buttons and menu items, and
 * checking the display text, scene fill and dialog contents. Before each test a fresh application
 * and stage are built, and the previous stage is closed. Every interaction goes through onFx,
 * which queues work on the FX thread and blocks the test thread until the result arrives. Dialog
 * tests post the menu action on its own and poll the open windows, because showing the dialog
 * blocks that runnable.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.MenuItem;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 電卓をヘッドレス(Monocle)で起動し、ボタンとメニューを実際に押して確かめるテスト
 */
class s20a1014Test {

	static s20a1014 app;
	static Stage stage;

	@BeforeAll
	static void startPlatform() {
		// Without this, closing the last stage between tests would end the FX runtime, and later
		// runLater calls would never run.
		Platform.setImplicitExit(false);
		// Startup may happen only once per JVM, so it is done once for the whole class.
		Platform.startup(() -> {});
	}

	@BeforeEach
	void startApp() throws Exception {
		onFx(() -> {
			// Closing the old window stops windows from earlier tests piling up in the Window list
			// that openDialog searches.
			if (stage != null) {
				stage.close();
			}
			app = new s20a1014();
			stage = new Stage();
			app.start(stage);
			return null;
		});
	}

	@Test
	void startShowsWindow() throws Exception {
		assertTrue(onFx(stage::isShowing));
		assertEquals("電卓", stage.getTitle());
		Image icon = stage.getIcons().get(0);
		assertFalse(icon.isError());
		assertEquals("0", app.displayResult.getText());
	}

	@Test
	void enteringNumber() throws Exception {
		assertEquals("1.5", press("1 . 5"));
		assertEquals("5", press("AC 0 0 5"));
		// The second point is ignored, so the result is 1.5 and not an error.
		assertEquals("1.5", press("AC 1 . . 5"));
	}

	@Test
	void arithmetic() throws Exception {
		assertEquals("15", press("1 2 + 3 ="));
		assertEquals("6", press("AC 1 + 2 + 3 ="));
		assertEquals("-3", press("AC 7 - 1 0 ="));
		assertEquals("6", press("AC 1 . 5 × 4 ="));
		assertEquals("2.25", press("AC 9 ÷ 4 ="));
		// 8 ÷ 0 yields Infinity, and adding 1 keeps it Infinity.
		assertEquals("Infinity", press("AC 8 ÷ 0 + 1 ="));
		// 10,000,000 is shown in Double's exponent form, while the smaller whole results above
		// show without ".0".
		assertEquals("1.0E7", press("AC 5 0 0 0 × 2 0 0 0 ="));
	}

	@Test
	void sign() throws Exception {
		assertEquals("-5", press("5 +/-"));
		// The display keeps its state between press calls, so this flips the -5 left by the
		// previous call.
		assertEquals("5", press("+/-"));
	}

	@Test
	void signAfterOperatorAndPoint() throws Exception {
		assertEquals("-3", press("5 +/- + 3 +/-"));
		assertEquals("5", press("AC 3 + +/- 5 +/-"));
		// A sign pressed right after an operator applies to the next operand: 3 + (-5) = -2.
		assertEquals("-2", press("AC 3 + +/- 5 ="));
		assertEquals("-0.5", press("AC +/- . 5"));
	}

	@Test
	void percent() throws Exception {
		assertEquals("0.5", press("5 0 %"));
		// 5% gives 0.05; the extra point is ignored and the 5 is appended, giving 0.055.
		assertEquals("0.055", press("AC 5 % . 5 ="));
		assertEquals("Infinity", press("AC 8 ÷ 0 = %"));
	}

	@Test
	void clearDropsPendingOperator() throws Exception {
		assertEquals("3", press("1 2 + AC 3 ="));
	}

	@Test
	void themeMenu() throws Exception {
		onFx(() -> {
			menuItem("ライト").fire();
			return null;
		});
		assertEquals(Color.WHITESMOKE, app.scene.getFill());
		assertEquals(Color.LIGHTGRAY, app.numbt[7].getBackground().getFills().get(0).getFill());
		onFx(() -> {
			menuItem("ダーク").fire();
			return null;
		});
		assertEquals(Color.BLACK, app.scene.getFill());
	}

	@Test
	void howToUseDialog() throws Exception {
		assertTrue(openDialog("使い方").startsWith("操作方法\n"));
	}

	@Test
	void versionDialog() throws Exception {
		String dialog = openDialog("バージョン情報");
		assertTrue(dialog.startsWith("バージョン情報\n"));
		assertTrue(dialog.contains("version: 1.0.0"));
	}

	/** 空白区切りのボタンを順に押し、ディスプレイの表示を返す */
	static String press(String keys) throws Exception {
		return onFx(() -> {
			for (String key : keys.split(" ")) {
				Button bt = switch (key) {
					case "+" -> app.addbt;
					case "-" -> app.subbt;
					case "×" -> app.mulbt;
					case "÷" -> app.divbt;
					case "=" -> app.eqlbt;
					case "." -> app.dotbt;
					case "AC" -> app.clearbt;
					case "+/-" -> app.signbt;
					case "%" -> app.percentbt;
					// Any other key is taken as a digit index into numbt, and a non-numeric key
					// throws NumberFormatException.
					default -> app.numbt[Integer.parseInt(key)];
				};
				bt.fire();
			}
			return app.displayResult.getText();
		});
	}

	static MenuItem menuItem(String text) {
		// Searches the items of every menu for an exact text match and throws
		// NoSuchElementException if none is found.
		return app.mb.getMenus().stream().flatMap(m -> m.getItems().stream())
				.filter(i -> text.equals(i.getText())).findFirst().orElseThrow();
	}

	/** ヘルプメニューからダイアログを開いて閉じ、「タイトル\n本文」を返す */
	static String openDialog(String text) throws Exception {
		Platform.runLater(() -> menuItem(text).fire()); // showAndWaitで止まるため別に投げる
		// Polls up to 100 times, 50 ms apart, which is about five seconds.
		for (int i = 0; i < 100; i++) {
			String dialog = onFx(() -> Window.getWindows().stream()
					.filter(w -> w.getScene().getRoot() instanceof DialogPane).findFirst()
					.map(w -> {
						// Firing CLOSE before returning lets the blocked showAndWait finish, which
						// frees the FX thread for later tasks.
						DialogPane pane = (DialogPane) w.getScene().getRoot();
						String shown = ((Stage) w).getTitle() + "\n" + pane.getContentText();
						((Button) pane.lookupButton(ButtonType.CLOSE)).fire();
						return shown;
					}).orElse(null));
			if (dialog != null) {
				return dialog;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("ダイアログが開かない: " + text);
	}

	static <T> T onFx(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		Platform.runLater(future);
		// Exceptions thrown by the task arrive wrapped in ExecutionException, and a hung FX thread
		// ends in TimeoutException.
		return future.get(10, TimeUnit.SECONDS);
	}
}
