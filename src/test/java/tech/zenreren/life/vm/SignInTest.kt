/*
 * Signs in through UserViewModel against the test server, using the code the server mailed. It
 * then checks that the ticket is stored and that searching through SearchViewModel finds a journal
 * written under that user. Each step waits with TestServer.until, because the view models work
 * asynchronously.
 */
package tech.zenreren.life.vm

import app.di.ViewModelFactory
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.zenreren.life.TestServer
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.remote.response.SearchResponse
import tech.zenreren.life.util.CacheUtil

/**
 * Issue 4: the app, pointed by the setting at the replacement server, signs in with the mailed
 * code, keeps its ticket and sends it with its requests (search answers only to it).
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun theAppSignsInWithTheMailedCodeAndSearchesWithItsTicket() {
        val server = TestServer.point()
        val users = ViewModelFactory.of(TestServer.app).create(UserViewModel::class.java)
        users.getCode("ann@test.local")
        // The code is read back from the server's record of mails sent to the address. The login
        // uses whatever code was sent last.
        TestServer.until { server.lastMailCode("ann@test.local") != null }
        users.login("ann@test.local", server.lastMailCode("ann@test.local"))
        assertTrue(TestServer.until { CacheUtil.user.ticket.isNotEmpty() })
        assertTrue(CacheUtil.user.isLogin)

        val today = LocalDate().toString("yyyy-MM-dd")
        // The journal is written straight through the app's journal service, which sends the
        // stored ticket.
        runBlocking {
            TestServer.component.journalServiceProvider.get()
                .updateJournal(CacheUtil.user.uid, today, JournalRequestBody("a walk by the sea", listOf()))
        }
        val search = ViewModelFactory.of(TestServer.app).create(SearchViewModel::class.java)
        search.getSearchResult("sea")
        TestServer.until { search.searchResultLiveData.value != null }
        val found = search.searchResultLiveData.value as SearchResponse
        // The search must return exactly this one journal.
        assertEquals(listOf("a walk by the sea"), found.journals.map { it.content })
    }
}
