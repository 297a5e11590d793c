/*
 * Drives real game windows through Swing, running every read and click on the event thread with
 * invokeAndWait. The second test plays through a Servidor on the local port. Windows come from
 * janela, which overrides the server address so a test can replace the address dialog, including
 * cancelling it with null. Actions that cross the network are followed by esperar, which polls the
 * other window until the expected text appears, because server answers arrive on other threads.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import br.ufsc.inf.leobr.servidor.Servidor;

/** Two windows, joined as InterfaceDofus joins them, playing through the server stand-in. */
public class PartidaEmRedeTest {

	private final List<InterfaceDofus> janelas = new ArrayList<>();
	/**
	 * Read by each window's obterEnderecoServidor when it connects; null acts as a cancelled
	 * dialog.
	 */
	private String endereco = "localhost";

	@After
	public void fechar() throws Exception {
		// Runs on the event thread like every Swing call here; disconnecting first closes the
		// connection before the window goes.
		EventQueue.invokeAndWait(() -> janelas.forEach(janela -> {
			janela.infoInterfaceJogador().desconectar();
			janela.dispose();
		}));
	}

	@Test
	public void janelaMostraTabuleiroFeiticosEMenu() throws Exception {
		InterfaceDofus janela = janela();
		List<Component> componentes = componentes(janela.getContentPane());
		// Squares are named line/column and spells by one digit, so 100 slashed names mean a 10 by
		// 10 board and 10 digit names mean ten spell slots.
		assertEquals(100, componentes.stream().filter(c -> c.getName() != null && c.getName().contains("/")).count());
		assertEquals(10, componentes.stream().filter(c -> c.getName() != null && c.getName().matches("\\d")).count());
		assertTrue(componentes.stream().anyMatch(c -> c instanceof JButton && "Terminar turno".equals(((JButton) c).getText())));
		assertEquals("Jogo", janela.getJMenuBar().getMenu(0).getText());
		assertEquals("Conectar", janela.getJMenuBar().getMenu(0).getItem(0).getText());
		assertEquals("Desconectar", janela.getJMenuBar().getMenu(0).getItem(1).getText());

		// closing the character form hides it and leaves the game running
		menu(janela, 0);
		EventQueue.invokeAndWait(() -> {
			for (Frame formulario : Frame.getFrames()) {
				if (formulario instanceof CharacterForm && formulario.isVisible()) {
					// An assertion failing inside invokeAndWait is rethrown wrapped in an
					// InvocationTargetException, so it still fails the test.
					formulario.dispatchEvent(new WindowEvent(formulario, WindowEvent.WINDOW_CLOSING));
					assertFalse(formulario.isVisible());
				}
			}
		});
		assertTrue(janela.isDisplayable());
	}

	@Test
	public void doisJogadoresJogamPeloServidor() throws Exception {
		Servidor servidor = new Servidor();
		// The accept loop blocks, so it runs on a daemon thread that does not keep the JVM alive
		// after the tests.
		Thread atendimento = new Thread(() -> {
			try {
				servidor.atender();
			} catch (Exception e) {
				// the test has ended
			}
		});
		atendimento.setDaemon(true);
		atendimento.start();

		InterfaceDofus ana = janela();
		InterfaceDofus beto = janela();
		// Menu item 2 starts a match; before connecting it only reports the missing connection.
		menu(ana, 2);
		assertEquals("Voce nao esta conectado", mensagem(ana));
		endereco = null;
		conectar(ana, "Ana", "Guerreiro");
		assertEquals("Conexao cancelada", mensagem(ana));
		endereco = "localhost";
		conectar(ana, "Ana", "Guerreiro");
		assertEquals("Conectado ao servidor localhost", mensagem(ana));
		conectar(ana, "Ana", "Guerreiro");
		assertEquals("Voce ja esta conectado", mensagem(ana));
		menu(ana, 2);
		// Alone on the server, Ana is refused; the refusal arrives on the connection's thread and
		// is shown later, hence esperar.
		esperar(() -> "Nao ha outro jogador disponivel para a partida.".equals(mensagem(ana)));

		conectar(beto, "Beto", "Mago");
		// Ana asks for the match, so she gets ordem 1 and the first turn.
		menu(ana, 2);
		esperar(() -> "Vez de Ana".equals(mensagem(beto)) && dica(beto, "0/0").contains("Pontos de vida: 50"));
		assertEquals("Vez de Ana", mensagem(ana));
		// Tooltips carry each character's points: Guerreiro Ana starts with 50 life points, Mago
		// Beto with 30.
		assertTrue(dica(ana, "9/9").contains("Pontos de vida: 30"));

		// Clicking a square in one's turn moves there; (0,0) to (3,3) uses all 6 movement points.
		clicar(ana, "3/3");
		esperar(() -> dica(beto, "3/3").contains("Pontos de monvimento: 0"));
		clicar(ana, "Terminar turno");
		esperar(() -> "Vez de Beto".equals(mensagem(beto)));
		assertEquals("Vez de Beto", mensagem(ana));

		clicar(beto, "8/6");
		esperar(() -> dica(ana, "8/6").contains("Pontos de vida: 30"));
		// Clicking slot 0 only selects the spell, confirmed at once by the local message; the next
		// square clicked is the target.
		clicar(beto, "0");
		assertTrue(mensagem(beto).endsWith("Selecionado."));
		clicar(beto, "3/3");
		esperar(() -> dica(ana, "3/3").contains("Pontos de vida: 40"));
		assertEquals("FeitiÃ§o 1 usado, inflingindo 10 de dano!", mensagem(ana));

		// Disconnecting closes Beto's socket; the server then ends the match and tells Ana in its
		// own time.
		menu(beto, 1);
		assertEquals("Voce foi desconectado", mensagem(beto));
		esperar(() -> "Partida encerrada.".equals(mensagem(ana)));
		menu(beto, 1);
		assertEquals("Voce ja esta desconectado", mensagem(beto));
	}

	private InterfaceDofus janela() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// An anonymous subclass replaces the address dialog with the endereco field.
			InterfaceDofus janela = new InterfaceDofus() {
				public String obterEnderecoServidor() {
					return endereco;
				}
			};
			janela.setVisible(true);
			janelas.add(janela);
		});
		// invokeAndWait has finished adding, so the last entry is this window.
		return janelas.get(janelas.size() - 1);
	}

	/** Jogo > Conectar, then the character form's fields and its button. */
	@SuppressWarnings("unchecked")
	private void conectar(InterfaceDofus janela, String nome, String classe) throws Exception {
		menu(janela, 0);
		EventQueue.invokeAndWait(() -> {
			for (Frame formulario : Frame.getFrames()) {
				// Hidden forms stay in Frame.getFrames, so only the visible one is filled; each of
				// its buttons is pressed after the fields are set.
				if (formulario instanceof CharacterForm && formulario.isVisible()) {
					for (Component c : componentes(formulario)) {
						if (c instanceof JTextField) ((JTextField) c).setText(nome);
						if (c instanceof JComboBox) ((JComboBox<String>) c).setSelectedItem(classe);
					}
					componentes(formulario).stream().filter(c -> c instanceof JButton).forEach(this::pressionar);
				}
			}
		});
	}

	private void menu(InterfaceDofus janela, int item) throws Exception {
		// Items of the first menu by index: 0 connects, 1 disconnects, 2 starts a match.
		EventQueue.invokeAndWait(() -> janela.getJMenuBar().getMenu(0).getItem(item).doClick());
	}

	private void clicar(InterfaceDofus janela, String nome) throws Exception {
		EventQueue.invokeAndWait(() -> componentes(janela.getContentPane()).stream()
				.filter(c -> nome.equals(c.getName())).forEach(this::pressionar));
	}

	private void pressionar(Component c) {
		// Only a press with button 1 is sent, with no release or click, so the components must act
		// on the press for these clicks to count.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	private String mensagem(InterfaceDofus janela) throws Exception {
		return naFila(() -> {
			// Only direct children of the content pane are checked, and the first JLabel there is
			// taken as the message line.
			for (Component c : janela.getContentPane().getComponents()) {
				if (c instanceof JLabel) return ((JLabel) c).getText();
			}
			return null;
		});
	}

	private String dica(InterfaceDofus janela, String casa) throws Exception {
		// A missing tooltip becomes the text null through String.valueOf; a missing square makes
		// get() throw.
		return naFila(() -> componentes(janela.getContentPane()).stream().filter(c -> casa.equals(c.getName()))
				.map(c -> String.valueOf(((JLabel) c).getToolTipText())).findFirst().get());
	}

	private static <T> T naFila(Supplier<T> leitura) throws Exception {
		// A one-element list carries the value out of the lambda; invokeAndWait returns only after
		// the read, so get(0) finds it.
		List<T> valor = new ArrayList<>();
		EventQueue.invokeAndWait(() -> valor.add(leitura.get()));
		return valor.get(0);
	}

	private static void esperar(Callable<Boolean> condicao) throws Exception {
		// Polls up to 100 times, 100 ms apart (about ten seconds), then checks once more to fail
		// on timeout; it must run off the event thread, since the conditions call invokeAndWait.
		for (int i = 0; i < 100 && !condicao.call(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condicao.call());
	}

	private static List<Component> componentes(Container pai) {
		List<Component> todos = new ArrayList<>();
		// Depth-first, each parent before its children, through every nested container.
		for (Component c : pai.getComponents()) {
			todos.add(c);
			if (c instanceof Container) todos.addAll(componentes((Container) c));
		}
		return todos;
	}
}
