// The project's JNI library: DictionaryFacilitatorImpl's word prediction over Debian's libpresage.
#include <jni.h>
#include <presage.h>

#include <fstream>
#include <mutex>
#include <string>

namespace {

std::mutex presageLock;
presage_t presage = nullptr;
std::string pastText;  // what presage predicts from: the word asked for

const char* pastStream(void*) { return pastText.c_str(); }
const char* futureStream(void*) { return ""; }

std::string toString(JNIEnv* env, jstring text) {
    const char* chars = env->GetStringUTFChars(text, nullptr);
    std::string result(chars);
    env->ReleaseStringUTFChars(text, chars);
    return result;
}

}  // namespace

// Starts presage on the n-gram database folder/file. presage_new would read $HOME/.presage and hangs
// when HOME is unset, as on Android, so presage starts from a config of its own in that folder.
extern "C" JNIEXPORT void JNICALL
Java_com_cyrerex_goaltechaikeyboard_latin_DictionaryFacilitatorImpl_presageLib(JNIEnv* env, jobject, jstring folder, jstring file) {
    std::lock_guard<std::mutex> guard(presageLock);
    std::string dir = toString(env, folder);
    std::string config = dir + "/presage.xml";
    std::ofstream(config)
        << "<Presage><PredictorRegistry><PREDICTORS>DefaultSmoothedNgramPredictor</PREDICTORS></PredictorRegistry>"
        << "<Predictors><DefaultSmoothedNgramPredictor><PREDICTOR>SmoothedNgramPredictor</PREDICTOR>"
        << "<DBFILENAME>" << dir << '/' << toString(env, file) << "</DBFILENAME>"
        << "<DELTAS>0.01 0.1 0.89</DELTAS><LEARN>false</LEARN></DefaultSmoothedNgramPredictor></Predictors></Presage>";
    if (presage != nullptr) {
        presage_free(presage);
        presage = nullptr;
    }
    presage_t started;
    if (presage_new_with_config(pastStream, nullptr, futureStream, nullptr, config.c_str(), &started) == PRESAGE_OK) {
        presage = started;
    }
}

// Points presage's own files at the folder: the n-grams it learns go to folder/lm.db, and its
// config is saved as folder/presage.xml.
extern "C" JNIEXPORT void JNICALL
Java_com_cyrerex_goaltechaikeyboard_latin_DictionaryFacilitatorImpl_setFilePath(JNIEnv* env, jobject, jstring folder) {
    std::lock_guard<std::mutex> guard(presageLock);
    if (presage == nullptr) {
        return;
    }
    std::string learned = toString(env, folder) + "/lm.db";
    presage_config_set(presage, "Presage.Predictors.UserSmoothedNgramPredictor.DBFILENAME", learned.c_str());
    presage_config_set(presage, "Presage.PredictorRegistry.PREDICTORS", "DefaultSmoothedNgramPredictor UserSmoothedNgramPredictor");
    presage_save_config(presage);
}

// presage's predictions for the text; none when presage did not start.
extern "C" JNIEXPORT jobjectArray JNICALL
Java_com_cyrerex_goaltechaikeyboard_latin_DictionaryFacilitatorImpl_getSuggestionsForWord(JNIEnv* env, jobject, jstring word) {
    std::lock_guard<std::mutex> guard(presageLock);
    jclass stringClass = env->FindClass("java/lang/String");
    char** predictions = nullptr;
    pastText = toString(env, word);
    if (presage == nullptr || presage_predict(presage, &predictions) != PRESAGE_OK) {
        return env->NewObjectArray(0, stringClass, nullptr);
    }
    jsize count = 0;
    while (predictions[count] != nullptr) {
        count++;
    }
    jobjectArray result = env->NewObjectArray(count, stringClass, nullptr);
    for (jsize i = 0; i < count; i++) {
        jstring prediction = env->NewStringUTF(predictions[i]);
        env->SetObjectArrayElement(result, i, prediction);
        env->DeleteLocalRef(prediction);
    }
    presage_free_string_array(predictions);
    return result;
}
