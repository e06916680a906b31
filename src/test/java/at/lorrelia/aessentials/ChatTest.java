/*
 * Drives the chat features end to end by typing lines as players and reading what each recipient
 * was sent, with colour codes removed. It covers broadcast, list, private messages with spying,
 * chat clearing, AFK, global mute, the censor, the anti-spam cooldown and the join captcha.
 * Several tests tick the scheduler by hand, because punishments, commands and cooldowns take
 * effect on later ticks.
 */
package at.lorrelia.aessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.lorrelia.aessentials.api.ChatCancelEvent;
import at.lorrelia.aessentials.enums.ChatType;
import at.lorrelia.aessentials.listener.PlayerJoinListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class ChatTest extends PluginTest {

	@Test
	void broadcastListAndMsgReachTheirPlayers() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		CraftPlayer carol = join("Carol", "Essentials.spy");
		// "&c" turns into a colour code that last strips, so the text reads "hello all"; the
		// double space follows the prefix.
		type(alice, "/broadcast hello &call");
		assertEquals("[aEssentials]  hello all", last(carol));
		type(alice, "/list");
		assertEquals("[aEssentials] There are 3/20 players online.", last(alice));
		// The trailing space of the typed message survives into both the private message and the
		// copy shown to the spy holder.
		type(alice, "/msg Bob see you ");
		assertEquals("[MSG] Alice You: see you ", last(bob));
		assertEquals("[SPY] Alice Bob: see you ", last(carol));
		type(alice, "/msg Nobody hi");
		assertEquals("[aEssentials] That player is offline.", last(alice));
	}

	@Test
	void ccClearsChatExceptForBypassHolders() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		CraftPlayer carol = join("Carol", "Essentials.bypass.cc");
		type(alice, "/cc");
		// Clearing sends 100 empty lines to each player without the bypass permission; Carol, who
		// has it, gets none and an explanation instead.
		assertEquals(100, Collections.frequency(got(bob), ""));
		assertEquals(0, Collections.frequency(got(carol), ""));
		assertTrue(got(carol).contains("[aEssentials] Your chat was not cleared, because you are a Staffmember."));
		assertEquals("[aEssentials] The chat has been cleared by Alice.", last(bob));
	}

	@Test
	void afkTogglesAndMovingBringsThePlayerBack() {
		CraftPlayer alice = join("Alice", "Essentials.cmd.afk");
		CraftPlayer bob = join("Bob");
		type(alice, "/afk");
		assertEquals("[aEssentials] * Alice is absent.", last(bob));
		// Any move while absent ends the absence. The second move below comes while Alice is
		// present and announces nothing. The final count of two confirms this: one "back" comes
		// from moving and one from the second /afk.
		server.move("Alice", 3, 64, 3);
		assertEquals("[aEssentials] * Alice is back.", last(bob));
		server.move("Alice", 4, 64, 3);
		type(alice, "/afk");
		type(alice, "/afk");
		assertEquals(2, Collections.frequency(got(bob), "[aEssentials] * Alice is back."));
	}

	@Test
	void globalmuteBlocksChatButNotBypassAndRemindsStaff() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		type(alice, "/globalmute on");
		assertEquals("[aEssentials] GlobalMute was enabled by Alice.", last(bob));
		type(bob, "hello");
		assertEquals("[aEssentials] GlobalMute is active.", last(bob));
		// Alice is an operator, and her chat still reaches others while the mute is on.
		type(alice, "still here");
		assertEquals("<Alice> still here", last(bob));
		CraftPlayer carol = join("Carol", "Essentials.notify");
		// A notify holder who joins during the mute is reminded exactly once.
		assertEquals(1, Collections.frequency(got(carol), "[aEssentials] [Notify] GlobalMute is active."));
		type(alice, "/globalmute on");
		assertEquals("[aEssentials] GlobalMute is already active.", last(alice));
		type(alice, "/globalmute off");
		type(bob, "free again");
		assertEquals("<Bob> free again", last(alice));
	}

	@Test
	void censoredWordsAreCancelledIgnoringCaseStaffToldAndTheCommandRun() throws Exception {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		List<ChatCancelEvent> cancelled = new ArrayList<>();
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(ChatCancelEvent e) {
				cancelled.add(e);
			}
		}, Main.getInstance());
		// The setting is changed in the in-memory config, while messages.yml is edited on disk.
		// Together they make the command run on a censored message burn the player for 2 seconds.
		Main.getInstance().getConfig().set("Censor.enableCommandUsage", true);
		edit("messages.yml", "Other.notify.censor.command", "burn {playerName} 2");

		type(alice, "/censor add darn");
		assertEquals("[aEssentials] darn successfully added to censor list.", last(alice));
		type(bob, "well DARN it");
		assertEquals("[aEssentials] [Censor] Bob: well DARN it", last(alice));
		assertFalse(got(alice).contains("<Bob> well DARN it"));
		assertEquals(1, cancelled.size());
		assertEquals(bob, cancelled.get(0).getPlayer());
		assertEquals(ChatType.CENSOR, cancelled.get(0).getType());
		// The command runs on the next tick; 2 seconds at 20 ticks each gives 40 fire ticks.
		tick(1);
		assertEquals(40, bob.getFireTicks());

		type(alice, "/censor add darn");
		assertEquals("[aEssentials] darn is already censored.", last(alice));
		type(alice, "/censor remove darn");
		assertEquals("[aEssentials] darn successfully removed from censor list.", last(alice));
		// Sixty ticks let Bob's anti-spam cooldown from his last message run out, so his next line
		// is judged by the censor alone.
		tick(60);
		type(bob, "darn");
		assertEquals("<Bob> darn", last(alice));
		type(alice, "/censor remove darn");
		assertEquals("[aEssentials] darn is not censored.", last(alice));
	}

	@Test
	void antiSpamCancelsMessagesUntilTheCooldownEnds() {
		CraftPlayer alice = join("Alice");
		CraftPlayer bob = join("Bob", "Essentials.bypass.antispam");
		type(alice, "one");
		type(alice, "two");
		assertEquals("[aEssentials] Please wait before sending your next message..", last(alice));
		// Alice's cooldown lasts 60 ticks: at tick 59 a message is still dropped, at tick 60 it
		// passes. Bob holds the bypass and can send two lines in a row.
		tick(59);
		type(alice, "three");
		assertFalse(got(bob).contains("<Alice> three"));
		tick(1);
		type(alice, "four");
		assertEquals("<Alice> four", last(bob));
		type(bob, "a");
		type(bob, "b");
		assertEquals("<Bob> b", last(alice));
	}

	@Test
	void captchaIsAnsweredInChatAndWrongAnswersAreCountedUpToTheCommand() {
		Main.getInstance().getConfig().set("Captcha.enabled", true);
		Main.getInstance().getConfig().set("Captcha.command_on_max_fail", "broadcast {playerName} failed the captcha");
		// Alice holds the anti-spam bypass so that her repeated answers are judged by the captcha
		// instead of being dropped as spam.
		CraftPlayer alice = join("Alice", "Essentials.bypass.antispam");
		// The expected number is read from the listener's map, so number + 1 below is always a
		// wrong answer.
		int number = PlayerJoinListener.captchaCheckNumber.get(alice);
		assertEquals("[Captcha] Please type " + number + " in the chat to prove that you are a human.", last(alice));

		type(alice, "hello");
		assertEquals("[Captcha] You may only type an integer.", last(alice));
		for (int fail = 1; fail <= 3; fail++) {
			type(alice, String.valueOf(number + 1));
			// Each wrong answer raises Captcha.fail in the player's file. The configured command
			// runs a tick later and only on the third fail, broadcasting behind the plugin prefix.
			assertEquals(fail, yaml("players/" + alice.getUniqueId() + ".yml").getInt("Captcha.fail"));
			tick(1);
			assertEquals(fail == 3, got(alice).contains("[aEssentials]  Alice failed the captcha"), "fail " + fail);
		}
		type(alice, String.valueOf(number));
		assertEquals("[Captcha] Captcha solved successfully. Enjoy playing on the server!", last(alice));
		// Solving resets the fail count to 0 and frees normal chat.
		assertEquals(0, yaml("players/" + alice.getUniqueId() + ".yml").getInt("Captcha.fail"));
		type(alice, "now I talk");
		assertEquals("<Alice> now I talk", last(alice));
	}
}
